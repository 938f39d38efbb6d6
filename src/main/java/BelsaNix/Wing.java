/*
 * Draws a grey tapered wing 0.5 long whose outline is mirrored by the left flag, and builds an
 * OuterWing at the wing's outer end.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class Wing extends GameObject {
    private boolean left;

    private double[] fillColour = {0.75, 0.75, 0.75, 1.0};
    private double[] rightPoints = {
            0.0, -0.3,
            0.5, -0.2,
            0.5, 0.0,
            0.0, 0.0
    };
    /**
     * Mirror of rightPoints: the 0.3-deep edge is at x 0.5 instead of x 0, so it lies against the
     * engine when the wing is placed to the engine's left.
     */
    private double[] leftPoints;

    public Wing(GameObject parent, boolean left) {
        super(parent);
        leftPoints = new double[] {
            0.0, -0.2,
            0.5, -0.3,
            0.5, 0.0,
            0.0, 0.0
    };

        // Must be set before createChildren, which reads it to place the OuterWing.
        this.left = left;

        this.createChildren();
    }

    @Override
    public void drawSelf(GL2 gl) {
        // Set the drawing mode to fill
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
        // Set the fill colour
        gl.glColor4dv(this.fillColour, 0);

        // Start drawing the polygon
        gl.glBegin(GL2.GL_POLYGON);

        // Send the vertices to the GPU with respect to local origin
        if (left) {
            for (int i = 0; i < this.leftPoints.length; i+=2) {
                gl.glVertex2d(this.leftPoints[i], this.leftPoints[i+1]);
            }
        } else {
            for (int i = 0; i < this.rightPoints.length; i+=2) {
                gl.glVertex2d(this.rightPoints[i], this.rightPoints[i+1]);
            }
        }

        // Stop drawing the general polygon
        gl.glEnd();
    }

    private void createChildren() {
        GameObject outerWing = new OuterWing(this);
        if (this.left) {
            // For a left wing the outer end is local x 0, so the 0.1-wide outer wing at -0.1 fills
            // -0.1 to 0; for a right wing the outer end is x 0.5, so it fills 0.5 to 0.6.
            outerWing.setPosition(-0.1, 0.0);
        } else {
            outerWing.setPosition(0.5, 0.0);
        }
    }
}
