/*
 * Holds the view transform and the clear colour. reshape sets an orthographic projection that
 * keeps the window's aspect ratio, and setView runs each frame before drawing: it clears the
 * screen and loads the inverse of the camera's own position, rotation and scale.
 */
package BelsaNix;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class Camera extends GameObject {
    private float[] myBackground = new float[4];
    public Camera(GameObject parent) {
        super(parent);
    }

    public Camera() {this(GameObject.ROOT);}

    public float[] getBackground() {return myBackground;}

    public void setBackground(float[] newBack) {myBackground=newBack;}

    public void setView(GL2 gl) {
        gl.glClearColor(myBackground[0],myBackground[1],myBackground[2],myBackground[3]);
        gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();

        // The inverse undoes the camera transform in reverse order, so the 1/scale step comes
        // first and the translation comes last.
        gl.glScaled(1.0/getScale(), 1.0/getScale(), 1.0);
        gl.glRotated(-getRotation(), 0,0,1);
        gl.glTranslated(-getPosition()[0], -getPosition()[1], 0);
    }

    public void reshape(GL2 gl, int x, int y, int width, int height) {
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadIdentity();
        double bot, top, lft, rt;
        // The shorter side always spans -1 to 1. A 1000 by 720 window gives s ≈ 1.389, so x runs
        // from -1.389 to 1.389, and equal sides take the else branch with s = 1.
        if(width>height) {
            double s=1.0*width/height;
            lft=-s; rt=s;
            bot=-1; top=1;
        }

        else {
            double s=1.0*height/width;
            lft=-1; rt=1;
            bot=-s; top=s;
        }

        GLU glu = new GLU();
        glu.gluOrtho2D(lft, rt, bot, top);
    }
}
