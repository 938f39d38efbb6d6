/*
 * Draws a filled dark grey trapezoid below its origin, 0.1 wide at y = 0 and narrowing to 0.02
 * wide, from x = 0.04 to 0.06, at y = -0.1.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class EngineTip extends GameObject {

    private double[] fillColour;
    private double[] points;

    public EngineTip(GameObject parent) {
        super(parent);
        this.fillColour = new double[]{0.3,0.3,0.3,1};
        this.points = new double[]{0.04, -0.1, 0.06, -0.1, 0.1, 0, 0, 0};
    }

    @Override
    public void drawSelf(GL2 gl) {
        gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
        gl.glColor4dv(fillColour, 0);
        gl.glBegin(GL2.GL_POLYGON);
        for (int i=0; i<points.length; i+=2) {
            gl.glVertex2d(points[i], points[i+1]);
        }
        gl.glEnd();
    }
}
