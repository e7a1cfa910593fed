// Stand-in for the scanner options' manufacturer part (shrunk app.messages.b1_2); nothing of it is read.
package app.messages;

public class b1_2 {
}
