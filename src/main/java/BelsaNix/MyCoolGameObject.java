/*
 * Builds a three-level test shape under ROOT: a red square from -1 to 1, a green circular child of
 * the square and a blue circular child of that circle, so each one inherits every transform above
 * it.
 */
package BelsaNix;

public class MyCoolGameObject extends GameObject {

    // Parts of this object
    private GameObject child1;
    private GameObject child2;
    private GameObject art;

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

        this.art = new PolygonalGameObject(this, squareVertices, red, null);
        this.child1 = new CircularGameObject(art, 0.5, green, null);
        this.child2 = new CircularGameObject(child1, 0.25, blue, null);
    }
}
