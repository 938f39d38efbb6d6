/*
 * Draws a small orange square centred on its local origin: the gun tip that InnerAntenna
 * hangs on its top edge.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class InnerPew extends GameObject {
    private double[] fillColour = {1.0, 0.6, 0.0, 1.0};
    private double[] points = {
            -0.02, -0.02,
            0.02, -0.02,
            0.02, 0.02,
            -0.02, 0.02
    };

    public InnerPew(GameObject parent) {
        super(parent);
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
}
