// Stand-in for ML Kit's event name enum (r3.l3_2).
package r3;

public enum l3_2 {
    INPUT_IMAGE_CONSTRUCTION
}
