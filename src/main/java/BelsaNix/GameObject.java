/*
 * Maintains a 2D scene graph in which every node stores a translation, a rotation, a uniform scale
 * and a visibility flag relative to its parent. Every node except ROOT is created already attached
 * to a parent. Nodes register themselves both in their parent's child list and in the global
 * ALL_OBJECTS list, and only destroy, removeObject and setParent take them out again. draw walks
 * the tree depth-first under OpenGL's matrix stack. getModelMatrix and invertModel rebuild the
 * same parent, translate, rotate, scale chain as 3x3 homogeneous matrices, which lets setParent
 * move a node without changing where it appears.
 */
package BelsaNix;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

/**
 * GameObjects can be hierarchically arranged in a game scene graph. The only GameObject
 * without a parent is the ROOT of the scene graph. All GameObjects other than ROOT must
 * have a parent. {@code GameObject.ROOT} is used as the parent of top-level GameObjects.
 */
public class GameObject {

    // --------------------------------------------------------------------------------------------
    // Static
    // --------------------------------------------------------------------------------------------

    /** Useful to keep track of all {@code GameObject}s in existence. */
    public final static List<GameObject> ALL_OBJECTS = new ArrayList<>();

    /**
     * This {@code GameObject} is the root of the scene graph.
     * Use {@code GameObject.ROOT} when instantiating new children for {@code ROOT}.
     */
    public final static GameObject ROOT         = new GameObject();

    // --------------------------------------------------------------------------------------------
    // Instance
    // --------------------------------------------------------------------------------------------

    // Game object attributes
    private GameObject          myParent;
    /**
     * Live list, not a copy: getChildren hands it out directly, and its order is the order in
     * which draw paints siblings.
     */
    private List<GameObject>    myChildren;
    /**
     * Angle in degrees, since draw passes it straight to glRotated about the z axis; setRotation
     * and rotate always store it after MathUtil.normaliseAngle.
     */
    private double              myRotation;
    /**
     * Uniform factor applied to both x and y; 1.0 leaves size unchanged, and it multiplies down
     * through all descendants.
     */
    private double              myScale;
    /**
     * Two-element x, y offset from the parent's origin; it is only assigned in the constructors
     * and otherwise mutated in place.
     */
    private double[]            myTranslation;

    /**
     * If drawn, a GameObject will only be seen if it and all of its ancestors are showing.<br>
     * If a GameObject is showing it means that {@code amShowing} is true.<br>
     * The {@code ROOT} is showing by default as it has no parent.
     */
    private boolean             amShowing;

    // --------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------

    // For ROOT instantiation
    private GameObject() {

        // The null parent is what getModelMatrix, invertModel and the getGlobal methods test to
        // stop recursing, so ROOT is the one node with no parent.
        this.myParent       = null;
        this.myChildren     = new ArrayList<>();
        this.myRotation     = 0.0;
        this.myScale        = 1.0;
        this.myTranslation  = new double[2];
        {
            this.myTranslation[0] = 0.0;
            this.myTranslation[1] = 0.0;
        }

        // ROOT is built during class initialisation, and static fields initialise in textual
        // order, so ALL_OBJECTS must stay declared above ROOT to exist when this constructor adds
        // to it.
        this.amShowing      = true;

        // Add self to the static list of all objects
        ALL_OBJECTS.add(this);

    } // Constructor 1

    /**
     * Initialise a {@code GameObject} for a given parent. The parent is only necessary
     * as a source reference for the {@code GameObject}'s scene graph location.<br>
     * Here, it gets a list of children in which to store it self.
     *
     * @param p
     *   the parent of this {@code GameObject}
     */
    public GameObject(GameObject p) {

        // p must be non-null because p.myChildren is dereferenced below; a null parent throws
        // NullPointerException, so only ROOT can lack a parent.
        this.myParent   = p;
        this.myChildren = new ArrayList<>();

        // Add self to parent's children.
        p.myChildren.add(this);

        // The object is already listed among p's children here; subclass fields are initialised
        // only after this constructor returns, which is why subclasses build their own children
        // after calling super.
        this.myRotation     = 0.0;
        this.myScale        = 1.0;
        this.myTranslation  = new double[2];
        {
            this.myTranslation[0] = 0.0;
            this.myTranslation[1] = 0.0;
        }

        // New nodes start visible with an identity transform, so a child that is never positioned
        // sits exactly at its parent's origin.
        this.amShowing      = true;

        // Add self to the static list of all objects
        ALL_OBJECTS.add(this);


    } // Constructor 2

    // --------------------------------------------------------------------------------------------
    // Destroy
    // --------------------------------------------------------------------------------------------

    /**
     * {@code GameObject.destroy() }<br>
     * Recursively destroy an object, and all its descendents.<br>
     * This method:
     * - Recursively destroys the children of this {@code object} (including all the descendents).
     * - Removes self from parent's children.
     * - Removes self from the list of all {@code GameObjects}.
     * <p>
     * If a {@code GameObject} is no longer used by the game, and needs to be removed from play,
     * it must be destroyed.<br>
     * Otherwise, it will be drawn to the window forever.
     *
     */
    public void destroy() {
        // Iterate over a copy, as each child removes itself from myChildren
        for (GameObject child : new ArrayList<>(myChildren)) {
            // Depth-first: every descendant is removed from its parent and from ALL_OBJECTS before
            // this node is.
            child.destroy();
        }
        // List.remove(Object) drops the first element equal to this; without it the parent would
        // keep drawing the node.
        myParent.myChildren.remove(this);
        // After this the node is reachable from neither ROOT nor ALL_OBJECTS unless a caller still
        // holds a reference.
        ALL_OBJECTS.remove(this);
    }

    // --------------------------------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------------------------------

    public GameObject getParent() {

        return  this.myParent;

    }

    public List<GameObject> getChildren() {

        // Callers receive the internal list, so adding or removing through it changes the scene
        // graph directly and bypasses ALL_OBJECTS.
        return  this.myChildren;

    }

    public double getRotation() {

        // Local rotation only; getGlobalRotation adds the ancestors' rotations.
        return  this.myRotation;

    }

    /**
     * {@code GameObject.setRotation(double angle)};<br>
     * Replace this object's rotation with the normalised angle.<br>
     * To increment (or decrement) the existing rotation, use {@code rotate()}.
     *
     * @param angle
     *   the new rotation angle
     */
    public void setRotation(double angle) {

        // Replace the existing rotation
        this.myRotation = MathUtil.normaliseAngle(angle);

    }

    /**
     * {@code GameObject.rotate(double angle) };<br>
     * Increment this object's rotation by angle.<br>
     *
     * @param angle
     *   the angle to add to the rotation
     *   <p>
     * To replace the existing rotation, use {@code setRotation()}.
     */
    public void rotate(double angle) {

        // Increment the existing rotation
        this.myRotation += angle;
        // Normalise the result
        this.myRotation = MathUtil.normaliseAngle(this.myRotation);

    }


    public double getScale() {

        // Local factor only; getGlobalScale multiplies in the ancestors'.
        return   this.myScale;

    }

    /**
     * Set this object's scaling factor.<br>
     * In contrast to {@code scale()}, {@code setScale()} is used to replace
     * the existing scaling factor.<br>
     * Note that a scaling factor of 1.0 means no scaling occurs.<br>
     * To multiply the existing scaling factor, use {@code scale()}.
     *
     * @param x
     *   the new scaling factor
     */
    public void setScale(double x) {

        // Not range-checked: a scale of 0 makes invertModel compute 1.0/0.0, which is Infinity for
        // doubles, and a negative value flips the shape through its origin.
        this.myScale = x;

    }

    /**
     * {@code GameObject.scale(double k)};<br>
     * @param k
     * the existing scale is multiplied by {@code k}
     */

    public void scale(double k) {

        // Compounds rather than replaces: scale(2) called twice from 1.0 gives 4.0.
        this.myScale *= k;

    }

    public double[] getPosition() {

        // Returns a fresh copy, so callers can change the array without moving the object.
        double[] resultP = new double[2];

        resultP[0] = this.myTranslation[0];
        resultP[1] = this.myTranslation[1];

        return resultP;

    }

    public void setPosition(double x, double y) {

        // Writes into the existing array rather than replacing it.
        this.myTranslation[0] = x;
        this.myTranslation[1] = y;

    }

    /**
     * Translate this {@code GameObject}'s position by {@code dx} and {@code dy}.<br>
     * To reset the position to a new one, use {@code setPosition()}.
     * @param dx
     *  translate with respect to {@code x} to the new position
     * @param dy
     *  translate with respect to {@code y} to the new position
     */
    public void translate(double dx, double dy) {

        // Increment the existing translation with the parameter values.
        this.myTranslation[0] += dx;
        // Relative to the parent's axes, not the world's: under a parent rotated by 90 degrees,
        // translate(1, 0) moves the object along the parent's y direction on screen.
        this.myTranslation[1] += dy;

    }

    public boolean isShowing() {

        // Reports this node's own flag only; the node is still not drawn if any ancestor has the
        // flag false.
        return   this.amShowing;

    }

    public void show(boolean w) {

        // Hiding a node hides its whole subtree, because draw returns before visiting children.
        this.amShowing = w;

    }

    /**
     * Eeach game object can update for each objects to behave independently<br>
     * This should be filled in by subclasses.
     *
     * @param dt
     *   The time since the last call to update
     */
    public void update(double dt) {}

    /**
     * Draws this game object. This is called by {@code draw()}
     * Shapes should be drawn with respect to their local origin.
     * Leave unfilled as this should be filled in by subclasses.
     *
     * @param gl
     *   reference to the GL2
     */
    public void drawSelf(GL2 gl) {}

    /**
     * Recursively draw the game object hierarchy for this game object.<br>
     * Should not be overridden by subclasses.
     * @param gl
     *        pointer to the gl2 object
     */
    public void draw(GL2 gl) {

        // 1. If self is not showing, return; nothing is drawn of this subtree.
        if(this.amShowing == false) {

            // Returning before glPushMatrix keeps every push matched by a pop.
            return;

        }

        // 2. STACK: Push the transform state to
        // create a copy of the curent transform state.
        gl.glPushMatrix();

        // 3. MODEL: transform the model space (self's) to world space.
        //   a. self's translation
        double[] pos = this.getPosition();
        // Translate, then rotate, then scale; OpenGL applies these to vertices in reverse, so a
        // shape is scaled about its origin, rotated about it and then moved, matching the T*R*S
        // product in getModelMatrix.
        gl.glTranslated(pos[0], pos[1], 0);

        //   b. self's rotation
        gl.glRotated(this.getRotation(), 0, 0,1);

        //   c. self's scaling
        gl.glScaled(this.getScale(), this.getScale(), 1);

        // 4. Call this.drawSelf() to draw self.
        //    All drawSelf() methods should draw with respect to local origin.
        this.drawSelf(gl);

        // 5. For each of self's children, call its draw() method.
        for (GameObject child : this.getChildren()) {

            // Children draw inside this node's pushed matrix, so they inherit its transform and
            // are painted after it.
            child.draw(gl);

        }
        // 6. STACK: Pop the transform state. This ensures the oridinal value of the transform state,
        // as before the contents of draw() were executed.
        gl.glPopMatrix();

    }
    // --------------------------------------------------------------------------------------------
    // Global transformations; getGlobalPosition(), getGlobalRotation() & getGlobalScale()
    // --------------------------------------------------------------------------------------------


    /*  Function returns the global position of the game object based on the global transformation matrix
        If the game object has no parent, return the position of the object relative to the origin,
            otherwise get the global modeling matrix and return the translation part of it.
    */
    public double[] getGlobalPosition() {

        // Only the ROOT branch replaces this array; otherwise its two slots are filled from the
        // matrix.
        double[] globalPosition = new double[2];

        // Only ROOT has a null parent, and its local position is returned as is.
        if (this.getParent() == null) {

            // No parent, no transformations apart from its translations

            globalPosition = this.getPosition();

        } else {

            // This object has a get global modeling matrix

            double[][] globalModelTransformation  = this.getModelMatrix();

            // The translation is held in the last column of the model matrix
            globalPosition[0] = globalModelTransformation[0][2];
            // Example: a child at (1, 0) of a parent at (2, 0) with scale 2 and no rotation under
            // ROOT has a last column of (4, 0), because the parent's scale doubles the child's
            // offset before the parent's translation is added.
            globalPosition[1] = globalModelTransformation[1][2];


            } // end if.

        return globalPosition;

    } // end getGlobalPosition()


    /*  Function returns the current global rotation of the game object:
        its own rotation added to the global rotation of its ancestors.
    */
    public double getGlobalRotation() {

        double globalRotation;

        // Recurses once per ancestor, so the cost grows with depth.
        if(this.getParent() == null) {

            globalRotation = this.getRotation();

        } else {

            // Get the parent's global rotation
            // Add it to the current object's rotation
            // Normalise the resulting value
            double parentRotation = this.getParent().getGlobalRotation();

            // Example: an own rotation of 30 under a parent whose global rotation is 350 passes
            // 380 to normaliseAngle; the sum is normalised again at every level.
            globalRotation = MathUtil.normaliseAngle(this.getRotation()  + parentRotation);

        } // end if.

        return globalRotation;


    } // end getGlobalRotation()

    /* Function returns the current global scale of the game object:
     * its own scale multiplied by the global scale of its ancestors.
     *
     * @return
     *  GlobalScale
     */
    public double getGlobalScale() {

        double globalScale;

        if(this.getParent() == null) {

            globalScale = this.getScale();

        } else {

            // Recursion up to ROOT, whose own scale ends the product.
            double parentScale = this.getParent().getGlobalScale();

            // Example: an own scale of 0.5 under a parent of 2, which sits under ROOT at 1.0,
            // gives 1.0.
            globalScale = this.getScale() * parentScale;

        } // end if.

        return globalScale;

    }

    /**
     * Returns the model matrix of the object.
     * @return the modelling matrix
     */
    public double[][] getModelMatrix() {
        // Kept as the identity for ROOT, so ROOT's own position, rotation and scale never enter
        // any descendant's model matrix.
        double[][] modelMatrix = {
                {1.0, 0.0, 0.0},
                {0.0, 1.0, 0.0},
                {0.0, 0.0, 1.0},
        };

        if (this.getParent() != null) {                             // not the root
            double[][] t    = MathUtil.translationMatrix(this.getPosition());
            double[][] r    = MathUtil.rotationMatrix(this.getRotation());
            // The product below is parent * (T * (R * S)): local points are scaled, then rotated,
            // then translated, then carried through every ancestor, the same order draw uses on
            // the GL stack.
            double[][] s    = MathUtil.scaleMatrix(this.getScale());

            modelMatrix     = MathUtil.multiply(this.getParent().getModelMatrix(),
                                MathUtil.multiply(t, MathUtil.multiply(r, s)));
        }
        return modelMatrix;
    }

    // --------------------------------------------------------------------------------------------
    // Re-parenting
    // --------------------------------------------------------------------------------------------

    /**
     * Re-parents the game object to the passed in game object, in such a way that its
     * global position, rotation, and scale is unchanged.
     * <p>
     *  Get the object's current global position.
     *  Get the object's current global rotation.
     *  Get the object's current global scale.
     *  Multiply the global position by the newParent's inverted model matrix to
     *   retrieve the object's new position relative to the new parent object, and
     *   derive the new rotation and scale from the new parent's global values.
     * @param newParent
     *   the parent of this {@code GameObject}
     */
    public void setParent(GameObject newParent) {

        // Get the global position, rotation and scale(IN ORDER ^.^) of this object.
        double gPosX = this.getGlobalPosition()[0];
        // Each global getter walks up from the current parent, so all four values must be read
        // before myParent changes below; each getGlobalPosition call rebuilds the whole matrix
        // chain.
        double gPosY = this.getGlobalPosition()[1];
        double gRot  = this.getGlobalRotation();
        double gSc   = this.getGlobalScale();

        // Matrix: V = [gPosX,gPosY,1]T is the global origin of the object.
        double[] v = { gPosX,
                       gPosY,
                       1.0 };

        // New position of this object relative to the new parent. Result of the new parent's
        // inverted model matrix and the global origin of the object.
        double[] newPos = MathUtil.multiply(newParent.invertModel(), v);

        // Angles subtract: a global 90 under a new parent at global 30 gives a local 60, which
        // setRotation then normalises.
        double newRotation = gRot - newParent.getGlobalRotation();

        // Scale of parent goes to the OTHER side
        double newScale = gSc / newParent.getGlobalScale();

        // Set new position, rotation, and scale
        this.setPosition(newPos[0], newPos[1]);
        // Position example: a global origin of (2, 0) and a new parent at (1, 0) under ROOT with
        // no rotation and scale 1 give invertModel = T(-1, 0), so newPos is (1, 0).
        this.setRotation(newRotation);
        // Example: a global scale of 1.0 under a new parent with global scale 2 becomes 0.5
        // locally, so the on-screen size is unchanged.
        this.setScale(newScale);

        // Remove self as a child of the child's CURRENT parent (this does not destroy the object,
        // or any of its children).
        this.myParent.myChildren.remove(this);

        // Set this object's parent to the new parent and add this object to the
        // child list of the new parent object
        this.myParent = newParent;
        // Appended at the end of the new parent's list, so it is drawn after that parent's
        // existing children; ALL_OBJECTS is untouched because the object stays alive.
        this.myParent.myChildren.add(this);

    } // end setParent()

    /**
     * Here invertModel of inverted model as follows: scaleMatrix(1/scale) is multiplied by rotation matrix(-rotation)
     * , which then is multiplied by translation Matrix(-local position). This result is then multiplied by the inverted
     * Model of the parent.
     * @return inverted model
     */
    public double[][] invertModel() {
        // The identity for ROOT, matching getModelMatrix's identity, so the two results stay
        // inverses of each other.
        double[][] invertedModel = {
                {1.0, 0.0, 0.0},
                {0.0, 1.0, 0.0},
                {0.0, 0.0, 1.0},
        };

        if (this.getParent() != null) {                             // not the root
            // Each factor inverts one from getModelMatrix, applied in the opposite order: S(1/s) *
            // R(-r) * T(-p) * parentInverse undoes the ancestors, then the translation, then the
            // rotation, then the scale.
            double[][] s    = MathUtil.scaleMatrix(1.0/this.getScale());
            double[][] r    = MathUtil.rotationMatrix(-this.getRotation());
            double[][] t    = MathUtil.translationMatrix(new double[]{-this.getPosition()[0], -this.getPosition()[1]});

            invertedModel = MathUtil.multiply(s,    MathUtil.multiply(r,    MathUtil.multiply(t, this.getParent().invertModel())));

        }
        return invertedModel;
    } // end invertModel()

    /**
     * Same as {@code destroy()} but doesn't remove children
     */
    public void removeObject() {
        // Unlike destroy, the children keep this node as myParent and stay in ALL_OBJECTS, but
        // draw can no longer reach them from ROOT.
        this.myParent.myChildren.remove(this);
        ALL_OBJECTS.remove(this);
    }

    /**
     * returns object type
     * @return the type of this object
     */
    public int objectType() {
        // Base value; none of the subclasses shown here override it, so all of them report 0.
        return 0;
    }

} // end class GameObject
