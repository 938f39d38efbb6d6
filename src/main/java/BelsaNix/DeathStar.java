/*
 * Draws an enemy as a grey 32-sided disc with a black outline, plus two children: a diameter line
 * and a smaller inner circle. Each update call moves it down by a fixed step. GameModel spawns
 * these at the top of the field and tests them against lasers and against the bottom border.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class DeathStar extends GameObject {

    private double myRadius;
    private double[] myPoints;
    private double[] myFillColour;
    private double[] myLineColour;

    // number of sides geometrically approximating the circle 
    private final double numSide = 32;
    private final double circleAngle = 360; 

    public DeathStar(GameObject parent, double r) {
        super(parent);        
        this.myRadius = r;
        this.myPoints = new double[2 * (int)numSide];

        this.myFillColour = new double[] { 0.5, 0.5, 0.5, 1.0 };
        this.myLineColour = new double[] { 0.0, 0.0, 0.0, 1.0 };

        int j = 0;
        double currAngle = 0;
        for (int i=0; i<numSide; i++) {
            myPoints[j] = myRadius*Math.cos(currAngle * (Math.PI / 180));
            myPoints[j+1] = myRadius*Math.sin(currAngle * (Math.PI / 180));
            currAngle += circleAngle / numSide;
            j+=2;
        }
        // This runs after the radius and vertices are set, because the children's sizes come from
        // getRadius.
        createChildren();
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
            gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
            gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
            gl.glBegin(GL2.GL_POLYGON);
            for (int i=0; i<myPoints.length; i+=2) {
                gl.glVertex2d(myPoints[i], myPoints[i+1]);
            }
            gl.glEnd();
        }
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
    }

    @Override
    public int objectType() {
        // Type 5 matches none of the cases in GameEngine.collision, so that routine never picks
        // the disc itself, although its circle child (type 2) can be picked.
        return 5;
    }

    @Override
    public void update(double dt) {
        // The step is fixed per call and does not use dt, so at 60 calls a second a star falls
        // about 1.2 units per second.
        this.translate(0, -0.02);
    }

    private void createChildren() {
        // a diameter line across the circle
        double x1 = -getRadius();
        double y1 = 0.0;
        double x2 = getRadius();
        double y2 = 0.0;
        double[] color = new double[] {0, 0, 0, 1};
        new LineGameObject(this, x1, y1, x2, y2, color);
        // With GameModel's radius of 0.5, the inner circle has radius 0.15 and its centre at (0.2,
        // 0.2), and the line runs from x = -0.5 to x = 0.5.
        double radius = getRadius() / 5 * 1.5;
        double dist = getRadius() / 5 * 2;
        double[] colour = new double[] {0.3, 0.3, 0.3, 1};
        CircularGameObject myCircle = new CircularGameObject(this, radius, colour, color);
        myCircle.setPosition(dist, dist);
    }
}
