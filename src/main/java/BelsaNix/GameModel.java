/*
 * Owns the play field and its rules: the ship, three border lines, and lists of live lasers and
 * stars, all parented to ROOT. Game calls checkStarBounds, checkLaserBounds and checkCollision
 * each frame, and GameController calls the move and shoot methods. Anything taken out of play gets
 * removeObject and is dropped from its list, which keeps the lists and the scene in step.
 */
package BelsaNix;

import java.util.LinkedList;
import java.util.List;

public class GameModel {

  private XWing xWing;
  private LineGameObject btmBorder;
  private LineGameObject leftBorder;
  private LineGameObject rightBorder;
  private List<Laser> lasers; 
  private List<DeathStar> stars;

  public GameModel() {
    this.xWing = new XWing(GameObject.ROOT);
    // The ship sits at y = -9.25, below the bottom border at y = -8, so a star is counted as lost
    // before it reaches the ship.
    xWing.setPosition(0.0, -9.25);

    double[] borderColour = new double[] {0.0, 0.0, 1.0, 1.0};
    this.btmBorder = new LineGameObject(GameObject.ROOT, -10.5, -8.0, 10.5, -8.0, borderColour);
    this.leftBorder = new LineGameObject(GameObject.ROOT, -10.5, -10.0, -10.5, 10.0, borderColour);
    this.rightBorder = new LineGameObject(GameObject.ROOT, 10.5, -10.0, 10.5, 10.0, borderColour);

    this.lasers = new LinkedList<>();
    this.stars = new LinkedList<>();

    createStar(-9.0);
  }

  /**
   * Fires two lasers, 0.7 left and 0.7 right of the ship and 0.5 above it.
   */
  public void shoot() {
    double[] xWingGlobalPos = xWing.getGlobalPosition();
    Laser l1 = new Laser(GameObject.ROOT);
    l1.setPosition(xWingGlobalPos[0] + 0.7, xWingGlobalPos[1] + 0.5);
    lasers.add(l1);

    Laser l2 = new Laser(GameObject.ROOT);
    l2.setPosition(xWingGlobalPos[0] - 0.7, xWingGlobalPos[1] + 0.5);
    lasers.add(l2);
  }

  public void createStar(double xPos) {

    double radius = 0.5;
    DeathStar newDS = new DeathStar(GameObject.ROOT, radius);
    newDS.setPosition(xPos, 10);
    stars.add(newDS);
  }

  public void xMoveLeft() {
    // Going past -9.5 pushes the ship back: at x = -9.5 it moves to -10.0, and the next left press
    // returns it to -9.5. This keeps it inside the side borders at ±10.5, and xMoveRight mirrors
    // it.
    if (xWing.getGlobalPosition()[0] >= -9.5) {
      xWing.translate(-0.5, 0.0);
    } else {
      xWing.translate(0.5, 0.0);
    }
  }

  public void xMoveRight() {
    if (xWing.getGlobalPosition()[0] <= 9.5) {
      xWing.translate(0.5, 0.0);
    } else {
      xWing.translate(-0.5, 0.0);
    }
  }

  public void checkLaserBounds() {
    List<Laser> lasersToRemove = new LinkedList<>();

    for (Laser l:lasers) {
      // Lasers at or above y = 9.5 leave play, just below the y = 10 where stars spawn.
      if (l.getGlobalPosition()[1] >= 9.5) {
        l.removeObject();
        lasersToRemove.add(l);
      }
    }

    for (Laser l:lasersToRemove) {
      lasers.remove(l);
    }
  }

  public boolean checkStarBounds() {
    for (DeathStar ds:stars) {
      double dsYGlobal = ds.getGlobalPosition()[1];
      // A star is lost once its lowest point drops below the bottom border at y = -8. With radius
      // 0.5, that means a centre below -7.5.
      double dsYBott = dsYGlobal - ds.getRadius();
      if (dsYBott < -8.0) {
        return true;
      }
    }

    return false;
  }

  public int checkCollision() {
    List<Laser> lasersToRemove = new LinkedList<>();
    List<DeathStar> starsToRemove = new LinkedList<>();
    int numDestroyed = 0;

    for (DeathStar s:stars) {
      for (Laser l:lasers) {
        double sRadius = s.getRadius();
        double[] sGlobalPos = s.getGlobalPosition();
        // Distance runs from a point 0.5 above the laser's position to the star's centre, and a
        // hit needs it within the star's radius, boundary included.
        double dist = Math.sqrt(Math.pow(l.getGlobalPosition()[1]+0.5 - sGlobalPos[1],2)+Math.pow(l.getGlobalPosition()[0] - sGlobalPos[0],2));
        if (dist <= sRadius) {
          // The first laser to hit a star destroys it; later lasers fly on.
          s.removeObject();
          l.removeObject();
          lasersToRemove.add(l);
          starsToRemove.add(s);
          numDestroyed++;  // counts each destroyed star once
          break;
        }
      }
    }

    // remove hit lasers and stars after iterating, so the lists are not modified mid-loop
    for (Laser l:lasersToRemove) {
      lasers.remove(l);
    }

    for (DeathStar s:starsToRemove) {
      stars.remove(s);
    }

    return numDestroyed;
  }
}
