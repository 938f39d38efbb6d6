package BelsaNix;

import com.jogamp.opengl.util.FPSAnimator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;

/**
 * Shows MyCoolGameObject through a GameEngine and prints, for each click, the simple class names
 * of what GameEngine.collision finds under the pointer.
 */
public class EngineExample {

  public static void main(String[] args) {
    GLProfile profile = GLProfile.getDefault();
    GLCapabilities caps = new GLCapabilities(profile);
    GLJPanel canvas = new GLJPanel(caps);
    Camera camera = new Camera(GameObject.ROOT);
    // The square spans -1..1 and the camera sees -1..1 on the shorter side, so scale 2 leaves a
    // border of the square's size around it.
    camera.scale(2);
    GameEngine engine = new GameEngine(camera);
    canvas.addGLEventListener(engine);
    new MyCoolGameObject();

    canvas.addMouseListener(Mouse.theMouse);
    canvas.addMouseMotionListener(Mouse.theMouse);
    canvas.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        List<String> names = new ArrayList<>();
        for (GameObject go : engine.collision(Mouse.theMouse.getPosition())) {
          names.add(go.getClass().getSimpleName());
        }
        System.out.println(names);
      }
    });
    FPSAnimator animator = new FPSAnimator(60);
    animator.add(canvas);
    animator.start();

    JFrame frame = new JFrame("Engine Example");
    frame.add(canvas);
    frame.setSize(800,600);
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
