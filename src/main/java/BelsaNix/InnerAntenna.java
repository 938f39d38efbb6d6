/*
 * Draws a dark-grey bar 0.03 wide and 0.15 tall from its local origin, and on construction hangs
 * an InnerPew child on its tip so the two move and hide together.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class InnerAntenna extends GameObject {
    private double[] fillColour = {0.3, 0.3, 0.3, 1.0};
    private double[] points = {
            0.0, 0.00,
            0.03, 0.00,
            0.03, 0.15,
            0.00, 0.15
    };

    public InnerAntenna(GameObject parent) {
        super(parent);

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
        for (int i = 0; i < this.points.length; i+=2) {
            gl.glVertex2d(this.points[i], this.points[i+1]);
        }
        // Stop drawing the polygon
        gl.glEnd();
    }

    private void createChildren() {
        GameObject innerPew = new InnerPew(this);
        // x 0.015 is half the 0.03 width and y 0.15 is the top edge, so the pew is centred on the
        // tip.
        innerPew.setPosition(0.015, 0.15);
    }
}
