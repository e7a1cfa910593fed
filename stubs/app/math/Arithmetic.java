// Stand-in for the arithmetic helper LongArrayList names: a * m / d + add.
package math;

public final class Arithmetic {
    private Arithmetic() {
    }

    public static int mulDivAdd(int a, int m, int d, int add) {
        return a * m / d + add;
    }
}
