package b.a.a;

/** Stand-in for the rate prompt library (stubs/): hears which button of the prompt was chosen. */
public interface e {
    void a(int which);
}
