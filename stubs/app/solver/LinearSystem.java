// Stand-in for ConstraintLayout solver's LinearSystem; the goal row and variables only pass it on.
package solver;

public class LinearSystem {
}
