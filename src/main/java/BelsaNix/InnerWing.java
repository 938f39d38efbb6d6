/*
 * Draws a dark-red rectangle 0.1 wide and 0.125 tall from its local origin, and builds an
 * InnerAntenna child that rides on its top edge.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class InnerWing extends GameObject {
    private double[] fillColour = {0.4412, 0.02, 0.02, 1.0};
    private double[] points = {
            0.0, 0.00,
            0.1, 0.00,
            0.1, 0.125,
            0.0, 0.125
    };

    public InnerWing(GameObject parent) {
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
        GameObject innerAntenna = new InnerAntenna(this);
        // The 0.03-wide antenna then spans x 0.035 to 0.065, centred on 0.05 (half of this 0.1
        // width), with its base on the top edge at y 0.125.
        innerAntenna.setPosition(0.035, 0.125);
    }
}
