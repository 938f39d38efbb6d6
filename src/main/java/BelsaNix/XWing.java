/*
 * Draws a grey hull, symmetric about x = 0 from y -0.3 to 0.8, and builds a Cockpit and two
 * mirrored MainEngines as children, so moving, turning or scaling the ship carries every part with
 * it.
 */
package BelsaNix;

import javax.media.opengl.GL2;

/**
 * An X-wing starfighter.
 *
 *<p>
 *  Consists of a hull, a cockpit and two main engines, one on each side.
 *</p>
 *
 */
public class XWing extends GameObject {
    private double[] fillColour = {0.75, 0.75, 0.75, 1.0};
    /**
     * The vertices run counter-clockwise around a convex outline, which GL_POLYGON needs in order
     * to fill correctly.
     */
    private double[] points = { // Hull outline, relative to local origin
            -0.1, -0.3,
            0.1, -0.3,
            0.1, 0.1,
            0.06, 0.6,
            0.025, 0.8,
            -0.025, 0.8,
            -0.06, 0.6,
            -0.1, 0.1
    };

    public XWing(GameObject parent) {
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
        GameObject cockpit = new Cockpit(this);
        cockpit.setPosition(-0.05, 0.2);

        GameObject mainEngine1 = new MainEngine(this, true);
        // Each engine body is 0.1 wide, so at -0.2 it spans -0.2 to -0.1 and at 0.1 it spans 0.1
        // to 0.2, touching the hull's sides at x -0.1 and 0.1.
        mainEngine1.setPosition(-0.2, 0.0);

        GameObject mainEngine2 = new MainEngine(this, false);
        mainEngine2.setPosition(0.1, 0.0);
    }
}
