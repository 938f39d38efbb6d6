/*
 * Turns key presses into GameModel actions: the left and right arrows, including the keypad ones,
 * move the ship, and space fires. Once checkStarBounds reports a star past the border, every key
 * is ignored.
 */
package BelsaNix;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class GameController implements KeyListener {

  private GameModel model;

  public GameController(GameModel model) {
    this.model = model;
  }

  @Override
  public void keyPressed(KeyEvent e) {

    if (model.checkStarBounds()) {
      return;
    }

    int input = e.getKeyCode();
    
    if (input == KeyEvent.VK_LEFT || input == KeyEvent.VK_KP_LEFT) {
      model.xMoveLeft();
    }

    if (input == KeyEvent.VK_RIGHT || input == KeyEvent.VK_KP_RIGHT) {
      model.xMoveRight();
    }

    if (input == KeyEvent.VK_SPACE) {
      model.shoot();
    }

  }

  @Override
  public void keyReleased(KeyEvent e) {}
  @Override
  public void keyTyped(KeyEvent e) {}
}
