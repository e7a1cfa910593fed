// Stand-in for ConstraintLayout solver's Cache (object pools); the goal row only passes it on.
package solver;

public class Cache {
}
