/*
 * Draws a filled black trapezoid in local coordinates that is 0.1 wide at y = 0 and narrows to
 * 0.08 wide at y = 0.2.
 */
package BelsaNix;

import javax.media.opengl.GL2;

public class Cockpit extends GameObject {

    private double[] fillColour;
    private double[] points;
    public Cockpit(GameObject parent) {
      super(parent);
      this.fillColour = new double[] {0.0,0.0,0.0,1.0};
      this.points = new double[] { 0.0, 0.0,    0.1, 0.0,    0.09, 0.2,  0.01, 0.2 };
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
