/*
 * Draws a red bar 0.05 wide from its local origin up to its tip at y 0.5, the point that
 * GameModel.checkCollision tests, and moves up a fixed step every frame.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class Laser extends GameObject {
    private double[] fillColour = {1.0, 0.0, 0.0, 1.0};
    private double[] points = {
            -0.025, 0.0,
            0.025, 0.0,
            0.025, 0.5,
            -0.025, 0.5
    };

    public Laser(GameObject parent) {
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

    @Override
    public void update(double dt) {
        // Like DeathStar, a fixed step a frame; with the star's 0.02 down it closes 0.22, less
        // than a star's diameter, so the tip can't jump over a star.
        this.translate(0, 0.2);
    }
}
