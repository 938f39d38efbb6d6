/*
 * Builds a three-level test shape under ROOT: a red square from -1 to 1, a green circular child of
 * the square and a blue circular child of that circle, so each one inherits every transform above
 * it.
 */
package BelsaNix;

public class MyCoolGameObject extends GameObject {

    // Parts of this object
    private GameObject greenCircle;
    private GameObject blueCircle;
    private GameObject square;

    public MyCoolGameObject() {
        super(GameObject.ROOT);

        double[] squareVertices = new double[] {
                -1,-1,
                1,-1,
                1,1,
                -1,1
        };

        double[] red = new double[]{1, 0, 0, 1};
        double[] blue = new double[] {0, 0, 1, 1};
        double[] green= new double[] {0, 1, 0, 1};

        this.square = new PolygonalGameObject(this, squareVertices, red, null);
        this.greenCircle = new CircularGameObject(square, 0.5, green, null);
        this.blueCircle = new CircularGameObject(greenCircle, 0.25, blue, null);
    }
}
