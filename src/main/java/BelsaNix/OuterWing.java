/*
 * Draws a dark-red strip 0.1 wide from y -0.3 to 0.1, and builds an OuterAntenna child on its top
 * edge.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class OuterWing extends GameObject {
    private double[] fillColour = {0.5412, 0.039, 0.039, 1.0};
    private double[] points = {
            0.0, -0.3,
            0.1, -0.3,
            0.1, 0.1,
            0.0, 0.1
    };

    public OuterWing(GameObject parent) {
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
        GameObject outerAntenna = new OuterAntenna(this);
        // The antenna is 0.03 wide, so x 0.035 centres it on 0.05 (half of this 0.1 width), and y
        // 0.1 is the strip's top.
        outerAntenna.setPosition(0.035, 0.1);
    }
}
