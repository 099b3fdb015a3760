package app.anim;

/** One keyframe of an animation: its value between a start and an end progress. */
public class Frame {
    public Object value;
    public float startProgress;
    public float endProgress;
}
