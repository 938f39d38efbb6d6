/*
 * Draws a polygon from a flat array of alternating x and y coordinates in two passes, a fill and
 * then an outline over the same vertices, each pass running only when its colour is not null.
 * getPoints hands the same array, without copying, to the polygon branch of the hit test.
 */
package BelsaNix;

import javax.media.opengl.GL2;

/**
 * Polygon through the given x, y pairs around the local origin; objectType 1 marks it for the
 * polygon branch of hit testing.
 */
public class PolygonalGameObject extends GameObject {

    /**
     * Alternating x, y pairs, so the length must be even; drawSelf reads i and i+1 for each pair.
     */
    private double[] myPoints;
    private double[] myFillColour;
    private double[] myLineColour;

    public PolygonalGameObject(GameObject parent, double[] points, double[] fillColour,
                               double[] lineColour) {
        super(parent);
        this.myPoints = points;
        this.myFillColour = fillColour;
        this.myLineColour = lineColour;
    }

    public double[] getPoints() {return myPoints;}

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
            // The outline comes after the fill so that it is drawn on top of it.
            gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
            gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
            gl.glBegin(GL2.GL_POLYGON);
            for (int i=0; i<myPoints.length; i+=2) {
                gl.glVertex2d(myPoints[i], myPoints[i+1]);
            }
            gl.glEnd();
        }
        // Line mode would otherwise stay set, and a later object drawn with GL_POLYGON but without
        // setting the mode would come out as an outline only.
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
    }

    @Override
    public int objectType() {
        return 1;
    }
}
