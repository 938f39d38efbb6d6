/*
 * Gives a general GL frame loop that updates every object by elapsed seconds and draws from ROOT,
 * plus a point-picking routine. collision takes a world-space point and sorts all objects by
 * objectType into polygons (1), circles (2) and lines (3). It maps the point into each object's
 * local frame with that object's inverse model matrix and then applies a test for that shape.
 * Objects of type 0 or any other value are ignored, and hits come back grouped as polygons, then
 * circles, then lines.
 */
package BelsaNix;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

public class GameEngine implements GLEventListener {
    private Camera myCamera;
    private long myTime;

    public GameEngine(Camera camera) {
        myCamera = camera;
    }

    public void init(GLAutoDrawable drawable) {
        myTime = System.currentTimeMillis();
    }

    public void dispose(GLAutoDrawable drawable) {}

    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        GL2 gl = drawable.getGL().getGL2();
        myCamera.reshape(gl,x,y,width,height);
        Mouse.theMouse.reshape(gl);
    }

    public void display(GLAutoDrawable drawable) {
        GL2 gl = drawable.getGL().getGL2();
        myCamera.setView(gl);
        Mouse.theMouse.update(gl);
        update();
        GameObject.ROOT.draw(gl);
    }

    private void update() {
        long t = System.currentTimeMillis();
        // dt is in seconds, so 16 ms between frames gives 0.016.
        double dt = (t-myTime)/1000.0;
        myTime = t;
        
        List<GameObject> all = new ArrayList<>(GameObject.ALL_OBJECTS);
        for (GameObject go:all) {
            go.update(dt);
        }
    }

    public List<GameObject> collision(double[] click) {
        List<GameObject> all = new ArrayList<>(GameObject.ALL_OBJECTS);
        List<PolygonalGameObject> polygons = new ArrayList<>();
        List<CircularGameObject> circles = new ArrayList<>();
        List<LineGameObject> lines = new ArrayList<>();
        List<GameObject> hits = new ArrayList<>();

        for (GameObject go:all) {
            int typ = go.objectType();
            if (typ==0) {continue;}
            if (typ==1) {
                polygons.add((PolygonalGameObject)go);
            }
            else if (typ==2) {
                circles.add((CircularGameObject)go);
            }
            else if (typ==3) {
                lines.add((LineGameObject)go);
            }
        }

        for (PolygonalGameObject poly:polygons) {
            double[] myPoints = poly.getPoints();
            // The third component is w = 1, so the inverse model matrix applies its translation as
            // well.
            double[] mousePoint = new double[] {click[0], click[1], 1};
            double[] point = MathUtil.multiply(poly.invertModel(), mousePoint);
            // Rounding to three decimals lets a point lying on an edge or vertex compare equal
            // despite floating error from the matrix product.
            point[0] = Math.round(point[0] * 1000.0) / 1000.0;
            point[1] = Math.round(point[1] * 1000.0) / 1000.0;

            // This is an even-odd ray cast toward +x: each edge crossed at or right of the point
            // flips inside and outside.
            int odd_intersects = 0;
            for (int i=0; i<myPoints.length; i+=2) {
                double[] a = new double[] {myPoints[i], myPoints[i+1]};
                double[] b = new double[] {0, 0};
                // The last vertex closes back to the first.
                if (i+2 == myPoints.length) {
                    b[0] = myPoints[0];
                    b[1] = myPoints[1];
                }
                else {
                    b[0] = myPoints[i+2];
                    b[1] = myPoints[i+3];
                }

                double[] top;  // pair of coords of endpoint with greater y value
                double[] bot;  // pair of coords of endpoint with lesser y value
                if (a[1] > b[1]) {
                    top = a;
                    bot = b; }
                else if (a[1] < b[1]) {
                    top = b;
                    bot = a;    }
                else {   // horizontal segment
                    if (a[0] > b[0]) {
                        bot = a;
                        top = b; }
                    else {
                        bot = b;
                        top = a; }  }

                // A horizontal edge counts only when the point lies on its line, at or left of its
                // right end and not exactly at its left end. Other edges use a half-open span,
                // bottom included and top excluded, so a vertex shared by two edges is counted
                // once.
                if (top[1] == bot[1]) {  // horizonal segment of polygon
                    if (point[1] == bot[1] && (point[0] <= bot[0] && point[0] != top[0])) {
                        odd_intersects += 1;  }   }
                else if (point[1] >= top[1] || point[1] < bot[1]) {}
                else {
                    // The edge's x at the point's height; a crossing counts when the point is left
                    // of it.
                    double xCoord = bot[0] + (point[1] - bot[1]) * (top[0] - bot[0]) / (top[1] - bot[1]);

                    // For an edge from (0,0) to (1,2) and the point (0.2, 1), xCoord is 0.5, so
                    // this edge counts.
                    if (point[0] <= xCoord) {
                        odd_intersects += 1; }  }   }
            // An odd count means the point is inside. A point inside a convex polygon crosses
            // exactly one edge to its right.
            if (odd_intersects%2 == 1) {hits.add(poly);}  }

        for (CircularGameObject circ:circles) {
            double[] mousePoint = new double[] {click[0], click[1], 1};
            // The circle's vertices surround its local origin, so in local space the test is the
            // distance to the origin against the unscaled radius. The boundary counts: with radius
            // 1, the point (0.6, 0.8) is a hit.
            double[] point = MathUtil.multiply(circ.invertModel(), mousePoint);
            double radius = circ.getRadius();
            double[] center = new double[] {0,0};

            double dist = Math.sqrt(Math.pow(point[1]-center[1],2)+Math.pow(point[0]-center[0],2));
            if (dist<=radius) {hits.add(circ);}  }

        for (LineGameObject line:lines) {
            double[] mousePoint = new double[] {click[0], click[1], 1};
            double[] point = MathUtil.multiply(line.invertModel(), mousePoint);
            point[0] = Math.round(point[0] * 1000.0) / 1000.0;
            point[1] = Math.round(point[1] * 1000.0) / 1000.0;
            double lineX1 = line.getX1();
            double lineY1 = line.getY1();
            double lineX2 = line.getX2();
            double lineY2 = line.getY2();
            // A vertical line has an infinite or NaN slope, so only the endpoint range below, which
            // pins its x, tests it.
            double lineSlope = (lineY2 - lineY1) / (lineX2 - lineX1);
            // For the line (0,0)-(2,1), the slope is 0.5, and a local click at (1, 0.5) gives 0.5
            // on both sides and lies within the endpoints, so it hits.
            double yForClickX = lineSlope * (point[0] - lineX1);
            // Exact equality after rounding, so only clicks on the line itself, between its
            // endpoints, register.
            if (((point[1] - lineY1) == yForClickX || lineX1 == lineX2)
                    && point[0] >= Math.min(lineX1, lineX2) && point[0] <= Math.max(lineX1, lineX2)
                    && point[1] >= Math.min(lineY1, lineY2) && point[1] <= Math.max(lineY1, lineY2)) {hits.add(line);}  }

        return hits;
    }
}
