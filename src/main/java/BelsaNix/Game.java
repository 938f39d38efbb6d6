/*
 * Runs the game loop as the GL listener. Each display call sets the camera view, updates the
 * mouse, advances game state through GameModel and then draws the whole scene from
 * GameObject.ROOT. update spawns stars along a sine sweep and spawns them faster once enough stars
 * are destroyed, and it stops once a star crosses the bottom border. main wires the camera, model,
 * key controller and a 60 fps animator into a Swing window.
 */
package BelsaNix;

import com.jogamp.opengl.util.FPSAnimator;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;

public class Game implements GLEventListener {

  private Camera myCamera;
  private long myTime;
  private double dx;

  private GameModel model;

  private double timeSinceSpawn;
  private double spawningTime;
  private double numDestroyed;
  private double spawnAngle;

  public Game(Camera c, GameModel model) {
    this.myCamera = c;
    this.model = model;

    this.spawningTime = 2.0;
    this.numDestroyed = 0.0;
    this.timeSinceSpawn = 0.0;
    this.spawnAngle = 0.0;
  }

  public void init(GLAutoDrawable drawable) {
    this.myTime = System.currentTimeMillis();
  }

  public void dispose(GLAutoDrawable drawable) {}

  public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
    GL2 gl = drawable.getGL().getGL2();
    myCamera.reshape(gl,x,y,width,height);
    Mouse.theMouse.reshape(gl);
  }

  public void display(GLAutoDrawable drawable) {
    GL2 gl = drawable.getGL().getGL2();
    myCamera.setView(gl);
    Mouse.theMouse.update(gl);
    update();
    GameObject.ROOT.draw(gl);
  }

  private void update() {
    long t = System.currentTimeMillis();
    double dt = (t - myTime) / 1000.0;
    myTime = t;

    timeSinceSpawn += dt;

    // spawnAngle climbs one degree per frame and resets to 0 after it reaches 360. The spawn x is
    // 10·sin(angle), so 30 degrees gives x = 5.
    if (spawnAngle >= 360) {
      spawnAngle = 0.0;
    } else {
      spawnAngle += 1.0;
    }

    // Once a star is past the border, nothing else in the frame runs, so the scene freezes.
    if (model.checkStarBounds()) {
      return;
    }

    model.checkLaserBounds();

    numDestroyed += model.checkCollision();

    // After six kills, the spawn interval drops by 0.05 seconds every frame, starting from 2.0,
    // until it falls below 0.75 and ends near 0.70.
    if (numDestroyed >= 6 && spawningTime >= 0.75) {
      spawningTime -= 0.05;
    }

    if (timeSinceSpawn > spawningTime) {
      double newX = 10 * Math.sin(spawnAngle * (Math.PI/180));
      model.createStar(newX);
      timeSinceSpawn = 0.0;
    }

    // Iterating a copy means an object added or removed during an update does not change the list
    // being walked.
    List<GameObject> all = new ArrayList<>(GameObject.ALL_OBJECTS);
    for (GameObject go:all) {
      go.update(dx);
    }
  }

  public static void main(String[] args) {
    GLProfile profile = GLProfile.getDefault();
    GLCapabilities caps = new GLCapabilities(profile);
    GLJPanel canvas = new GLJPanel(caps);
    Camera camera = new Camera(GameObject.ROOT);
    camera.scale(10);
    GameModel model = new GameModel();
    canvas.addGLEventListener(new Game(camera, model));

    canvas.addKeyListener(new GameController(model));
    FPSAnimator animator = new FPSAnimator(60);
    animator.add(canvas);
    animator.start();

    JFrame frame = new JFrame("Space Wars");
    frame.add(canvas);
    frame.setSize(1000,720);
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
