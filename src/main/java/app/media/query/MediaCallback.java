/*
 * Empty interface used as the type of the listener that MediaLoader casts to Main_Act_FD.
 */
package app.media.query;

public interface MediaCallback {
}
