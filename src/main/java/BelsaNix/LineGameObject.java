package BelsaNix;

import javax.media.opengl.GL2;

/**
 * Straight segment from (x1, y1) to (x2, y2) in the local frame; objectType 3 marks it for the
 * line branch of hit testing.
 */
public class LineGameObject extends GameObject {

    private double myX1;
    private double myY1;
    private double myX2;
    private double myY2;
    private double[] myLineColour;

    public LineGameObject(GameObject parent, double x1, double y1, double x2, double y2,
                          double[] lineColour) {
        super(parent);
        this.myX1 = x1;
        this.myY1 = y1;
        this.myX2 = x2;
        this.myY2 = y2;
        this.myLineColour = lineColour;
    }

    public double getX1() {return myX1;}
    public double getY1() {return myY1;}
    public double getX2() {return myX2;}
    public double getY2() {return myY2;}

    @Override
    public void drawSelf(GL2 gl) {
        gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
        gl.glBegin(GL2.GL_LINES);
        gl.glVertex2d(myX1, myY1);
        gl.glVertex2d(myX2, myY2);
        gl.glEnd();
    }

    @Override
    public int objectType() {
        return 3;
    }
}
