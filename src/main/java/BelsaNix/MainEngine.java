/*
 * Draws a white engine body 0.1 wide from y -0.4 to 0.1, and builds an EngineTip, a Wing and a
 * BottomWing under it, putting the wings on the side chosen by left.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class MainEngine extends GameObject {
    private boolean left;

    private double[] fillColour = {1.0, 1.0, 1.0, 1.0};
    private double[] points = {
            0.1, -0.4,
            0.1, 0.1,
            0.0, 0.1,
            0.0, -0.4
    };

    public MainEngine(GameObject parent, boolean left) {
        super(parent);
        this.left = left;
        // left must be assigned before this call because createChildren reads it; this subclass's
        // own fields are already initialised here, since super(parent) has returned.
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
        GameObject engineTip = new EngineTip(this);
        engineTip.setPosition(0, -0.4);

        GameObject wing = new Wing(this, left);
        GameObject bottomWing = new BottomWing(this, left);
        if (left) {
            // A Wing spans 0.5 in x, so the left one placed at -0.5 ends at this body's x 0, and
            // the right one at 0.1 starts at this body's right edge.
            wing.setPosition(-0.5, 0.0);
            bottomWing.setPosition(-0.4, 0.0);
        } else {
            wing.setPosition(0.1, 0.0);
            bottomWing.setPosition(0.1, 0.0);
        }
    }
}
