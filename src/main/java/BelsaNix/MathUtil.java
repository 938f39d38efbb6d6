package BelsaNix;

/**
 * Angle and 3x3 homogeneous matrix helpers for the scene graph. Angles are in degrees, and a
 * point (x, y) is the column vector (x, y, 1).
 */
public class MathUtil {

    /**
     * Brings an angle in degrees into one turn, from 0 (inclusive) to 360 (exclusive).
     */
    public static double normaliseAngle(double angle) {
        double a = angle % 360.0;
        // Java's % keeps the sign of the dividend, so a negative remainder needs one more turn.
        if (a < 0) {
            a += 360.0;
        }
        // -1e-20 + 360 rounds to 360, which is one whole turn too many.
        return (a == 360.0) ? 0.0 : a;
    }

    public static double[][] multiply(double[][] a, double[][] b) {
        double[][] m = new double[a.length][b[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                for (int k = 0; k < b.length; k++) {
                    m[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return m;
    }

    public static double[] multiply(double[][] m, double[] v) {
        double[] u = new double[m.length];
        for (int i = 0; i < m.length; i++) {
            for (int k = 0; k < v.length; k++) {
                u[i] += m[i][k] * v[k];
            }
        }
        return u;
    }

    public static double[][] translationMatrix(double[] v) {
        return new double[][] {
                {1.0, 0.0, v[0]},
                {0.0, 1.0, v[1]},
                {0.0, 0.0, 1.0},
        };
    }

    /**
     * Counter-clockwise rotation by angle degrees, as glRotated turns about the z axis.
     */
    public static double[][] rotationMatrix(double angle) {
        double c = Math.cos(Math.toRadians(angle));
        double s = Math.sin(Math.toRadians(angle));
        return new double[][] {
                {c,   -s,   0.0},
                {s,    c,   0.0},
                {0.0,  0.0, 1.0},
        };
    }

    public static double[][] scaleMatrix(double scale) {
        return new double[][] {
                {scale, 0.0,   0.0},
                {0.0,   scale, 0.0},
                {0.0,   0.0,   1.0},
        };
    }
}
