/*
 * Draws a circle as a 32-sided polygon around its local origin, filled first and then outlined,
 * and skips either pass when its colour is null. Both constructors build the same vertex ring, but
 * the first one fixes the radius at 1. objectType returns 2, which GameEngine.collision uses to
 * pick this class for its distance-based hit test.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class CircularGameObject extends GameObject {
  
    private double myRadius;
    private double[] myPoints;
    private double[] myFillColour;
    private double[] myLineColour;

 // number of sides geometrically approximating the circle 
  private final double numSide = 32;
  private final double  circleAngle = 360; 

    public CircularGameObject(GameObject parent, double[] fillColour, double[] lineColour) {
        super(parent);
        this.myRadius = 1;
        // Each vertex takes two slots, x then y, so 32 sides need 64 doubles.
        this.myPoints = new double[2 * (int)numSide];
        this.myFillColour = fillColour;
        this.myLineColour = lineColour;

        int j = 0;
        double currAngle = 0;
        // Each step advances 360 / 32 = 11.25 degrees, so vertex 8 sits at 90 degrees at (0, r).
        for (int i=0; i<numSide; i++) {
            myPoints[j] = myRadius*Math.cos(currAngle * (Math.PI / 180));
            myPoints[j+1] = myRadius*Math.sin(currAngle * (Math.PI / 180));
            currAngle += circleAngle / numSide;
            j+=2;

        }
    }

    public CircularGameObject(GameObject parent, double r, double[] fillColour, double[] lineColour) {
        super(parent);
        this.myRadius = r;
        this.myPoints = new double[2 * (int)numSide];
        this.myFillColour = fillColour;
        this.myLineColour = lineColour;

        int j = 0;
        double currAngle = 0;
        // This is the same ring as in the radius-1 constructor, scaled by the given r, so r = 2
        // puts vertex 0 at (2, 0).
        for (int i=0; i<numSide; i++) {
            myPoints[j] = myRadius*Math.cos(currAngle * (Math.PI / 180));
            myPoints[j+1] = myRadius*Math.sin(currAngle * (Math.PI / 180));
            currAngle += circleAngle / numSide;
            j+=2;

        }
    }
 

    public double getRadius() {return myRadius;}
    public void setRadius(double r) {myRadius = r;}
    public double[] getPoints() {return myPoints;}
    public void setPoints(double[] pts) {myPoints = pts;}
    public double[] getFillColour() {return myFillColour;}
    public void setFillColour(double[] colour) {myFillColour = colour;}
    public double[] getLineColour() {return myLineColour;}
    public void setLineColour(double[] colour) {myLineColour = colour;}

    @Override
    public void drawSelf(GL2 gl) {
        //change Fill
        if (myFillColour != null) {
            gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
            gl.glColor4d(myFillColour[0], myFillColour[1], myFillColour[2], myFillColour[3]);
            gl.glBegin(GL2.GL_POLYGON);
            for (int i=0; i<myPoints.length; i+=2) {
                gl.glVertex2d(myPoints[i], myPoints[i+1]);
            }
            gl.glEnd();
        }
        //change line
        if (myLineColour != null) {
            // Line mode redraws the same vertices as an outline over the fill.
            gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
            gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
            gl.glBegin(GL2.GL_POLYGON);
            for (int i=0; i<myPoints.length; i+=2) {
                gl.glVertex2d(myPoints[i], myPoints[i+1]);
            }
            gl.glEnd();
        }
        // Leaves polygon mode at fill whichever passes ran, so drawing that follows starts in
        // filled mode.
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
    }

    @Override
    public int objectType() {
        return 2;
    }
}
