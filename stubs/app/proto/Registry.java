// Stand-in for the extension registry marker proto.DefaultRegistry implements.
package proto;

public interface Registry {
}
