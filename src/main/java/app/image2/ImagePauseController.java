package app.image2;

/**
 * Pauses and resumes image loading (while a list scrolls, see PauseOnScrollListener).
 */
public interface ImagePauseController {
    void pause();

    void resume();
}
