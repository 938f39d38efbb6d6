/*
 * Draws one grey right-triangle wing in local coordinates, mirrored by the left flag, and adds an
 * InnerWing child beside the triangle's tall edge on that side. The constructor stores the flag
 * before building the child, because createChildren reads it to pick the child's offset.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class BottomWing extends GameObject {
    private boolean left;
    private double[] fillColour = {0.49, 0.49, 0.49, 1};
    private double[] leftPoints;
    private double[] rightPoints= {0.0, 0.0,    0.4, 0.0,    0.4, 0.035};

    public BottomWing(GameObject parent, boolean left) {
        super(parent);
        // The left triangle has its 0.035-high edge at x = 0 and tapers toward x = 0.4, while
        // rightPoints is its mirror image with the tall edge at x = 0.4.
        this.leftPoints= new double[]{    0.0, 0.0,    0.4, 0.0,     0.0, 0.035};
        this.left = left;
        createChildren();
    }

    @Override
    public void drawSelf(GL2 gl) {
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
        gl.glColor4dv(fillColour, 0);
        gl.glBegin(GL2.GL_POLYGON);
        if (left) {
            for (int i=0; i<leftPoints.length; i+=2) {
                gl.glVertex2d(leftPoints[i], leftPoints[i+1]);
            }
        }
        else {
            for (int i=0; i<rightPoints.length; i+=2) {
                gl.glVertex2d(rightPoints[i], rightPoints[i+1]);
            }
        }
        gl.glEnd();
    }

    private void createChildren() {
        InnerWing in = new InnerWing(this);
        if (this.left) {
            in.setPosition(-0.1, 0.0);
        } else {
            in.setPosition(0.4, 0.0);
        }
    }
}
