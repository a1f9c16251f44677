package net.zenrerio.engine.path;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * An object movement path
 *
 * @see Movable
 */
public class Path {
    /**
     * Children are updated after this path in the same tick, and each applies its own move, so the
     * object's motion is the sum of all of them.
     */
    private ArrayList<Path> children = new ArrayList<Path>();
    /**
     * May be null for a do-nothing path; that path starts stopped, so it is never read.
     */
    private final ArrayList<Path.Step> steps;
    private LoopPolicy loopPolicy = LoopPolicy.NO_REPEAT;
    private boolean stopped = false;
    /**
     * Starts at -1 so the first nextStep() lands on index 0.
     */
    private int currentStep = -1;
    /**
     * Seconds left in the current step; 0 means the next step must be fetched.
     */
    private float remaining = 0;

    /**
     * Create a new path which won't move an object
     *
     * @return a new path which won't move anything
     */
    public static Path newDoNothingPath() {
        // Stopped from the start, so update() returns before the null step list is touched.
        return new Path(null, true, Path.LoopPolicy.NO_REPEAT);
    }

    /**
     * Create a new path which will iterate over a circle
     *
     * @param velocity the velocity with which the trail will be followed
     * @param radius the radius of the circle
     * @param lp the loop policy to be followed by the path
     * @return a new circular path
     */
    public static Path newCircularPath(float velocity, float radius, Path.LoopPolicy lp) {
        return newCircularPath(velocity, radius, lp, true);
    }

    /**
     * Create a new path which will iterate over a circle
     *
     * @param velocity the velocity with which the trail will be followed
     * @param radius the radius of the circle
     * @param lp the loop policy to be followed by the path
     * @param cw the rotation direction (true in default, clockwise is cw)
     * @return a new circular path
     */
    public static Path newCircularPath(float velocity, float radius, Path.LoopPolicy lp, boolean cw) {
        ArrayList<Path.Step> steps = new ArrayList<Path.Step>();

        // l + s == radius; e.g. radius 1 gives l ≈ 0.707 and s ≈ 0.293. The eight vectors sum to
        // zero, so each lap ends where it started.
        float l = radius / (float)Math.sqrt(2);
        float s = radius * (1 - 1 / (float)Math.sqrt(2));
        if (cw) {

            // Step 1
            steps.add(new Path.Step(new Vector2(l, -s), velocity));

            // Step 2
            steps.add(new Path.Step(new Vector2(s, -l), velocity));

            // Step 3
            steps.add(new Path.Step(new Vector2(-s, -l), velocity));

            // Step 4
            steps.add(new Path.Step(new Vector2(-l, -s), velocity));

            // Step 5
            steps.add(new Path.Step(new Vector2(-l, s), velocity));

            // Step 6
            steps.add(new Path.Step(new Vector2(-s, l), velocity));

            // Step 7
            steps.add(new Path.Step(new Vector2(s, l), velocity));

            // Step 8
            steps.add(new Path.Step(new Vector2(l, s), velocity));
        } else {

            // Step 1
            steps.add(new Path.Step(new Vector2(l, s), velocity));

            // Step 2
            steps.add(new Path.Step(new Vector2(s, l), velocity));

            // Step 3
            steps.add(new Path.Step(new Vector2(-s, l), velocity));

            // Step 4
            steps.add(new Path.Step(new Vector2(-l, s), velocity));

            // Step 5
            steps.add(new Path.Step(new Vector2(-l, -s), velocity));

            // Step 6
            steps.add(new Path.Step(new Vector2(-s, -l), velocity));

            // Step 7
            steps.add(new Path.Step(new Vector2(s, -l), velocity));

            // Step 8
            steps.add(new Path.Step(new Vector2(l, -s), velocity));
        }

        // Each vector is applied per second for `velocity` seconds, so the drawn radius scales
        // with both arguments.
        return new Path(steps, false, lp);
    }

    /**
     * Create a new path which move linearly
     *
     * @param velocity the velocity with which the line will be followed
     * @param angle the angle of the line
     * @return a new straight line path
     */
    public static Path newStraightLinePath(float velocity, float angle) {
        // Angle is in degrees and sin is negated, so 90 gives roughly (0, -1).
        Vector2 direction = new Vector2((float)Math.cos(Math.toRadians(angle)), -(float)Math.sin(Math.toRadians(angle)));
        return Path.newStraightLinePath(velocity, direction);
    }

    /**
     * Create a new path which move linearly
     *
     * @param velocity the velocity with which the line will be followed
     * @param direction the direction of the line to be followed
     * @return a new straight line path
     */
    public static Path newStraightLinePath(float velocity, Vector2 direction) {
        ArrayList<Path.Step> steps = new ArrayList<Path.Step>();

        // Step 1
        steps.add(new Path.Step(new Vector2(direction).mul(velocity), 1));

        // One-second step on REPEAT, so the object keeps moving at `velocity` units per second and
        // never stops.
        return new Path(steps, false, Path.LoopPolicy.REPEAT);
    }

    /**
     * Generate zig-zag movement component
     *
     * @param ampl the zig-zag amplitude of movement
     * @param velocity the zig-zag movement component of the original path
     * @param angle the angle of the original path
     * @return the zig-zag path component
     */
    public static Path newZigZagComponent(float ampl, float velocity, float angle) {
        ArrayList<Path.Step> steps = new ArrayList<Path.Step>();

        // Offset by 90 degrees so the zig-zag runs perpendicular to the line.
        angle += 90.0f;
        Vector2 direction = new Vector2((float)Math.cos(Math.toRadians(angle)), -(float)Math.sin(Math.toRadians(angle)));
        direction.mul(ampl);
        // Cycle length in seconds; e.g. ampl 10, velocity 20 gives 2, so the steps last 0.5, 1 and
        // 0.5 s.
        float period = 4.0f * ampl / velocity;

        // Step 1
        steps.add(new Path.Step(new Vector2(direction), 0.25f * period));

        // Step 2
        steps.add(new Path.Step(new Vector2(direction).mul(-1.0f), 0.5f * period));

        // Step 3
        steps.add(new Path.Step(new Vector2(direction), 0.25f * period));

        // The step durations 0.25, -0.5 and 0.25 cancel, so every cycle returns to the centre
        // line.
        return new Path(steps, false, Path.LoopPolicy.REPEAT);
    }

    /**
     * Generate a zig-zag path
     *
     * @param zzAmpl the zig-zag amplitude of movement
     * @param zzVelocity the zig-zag movement component of the original path
     * @param velocity the original path velocity
     * @param angle the angle of movement
     * @return a zig-zag path
     */
    public static Path newZigZagPath(float zzAmpl, float zzVelocity, float velocity, float angle) {
        // No steps of its own, so all movement comes from the two children.
        Path ret = new Path(new ArrayList<Path.Step>());

        ret.addChild(newZigZagComponent(zzAmpl, zzVelocity, angle));
        ret.addChild(newStraightLinePath(velocity, angle));

        return ret;
    }

    /**
     * Generate wave movement component, perpendicular to the given angle
     *
     * @param wAmpl the wave amplitude of movement
     * @param wVelocity the wave movement component of the original path
     * @param angle the angle of the original path
     * @return the wave path component
     */
    public static Path newWaveComponent(float wAmpl, float wVelocity, float angle) {
        ArrayList<Path.Step> steps = new ArrayList<Path.Step>();

        angle += 90.0f;
        Vector2 direction = new Vector2((float)Math.cos(Math.toRadians(angle)), -(float)Math.sin(Math.toRadians(angle)));
        Vector2 dir = new Vector2();
        // normalization factor so that the cosine samples add up to the amplitude
        float c = 0;
        // Sums |cos| at the same sixteen angles the step loop uses below.
        for (float i = 0; i < 2 * Math.PI; i += Math.PI / 8) {
            c += Math.abs(Math.cos(i));
        }

        c = wAmpl / c;
        float period = 4.0f * wAmpl / wVelocity;
        for (float i = 0; i < 2 * Math.PI; i += Math.PI / 8) {
            // Reusing dir is fine because the Step constructor copies the vector.
            dir.set(direction).mul((float)(c * Math.cos(i)));
            // The cosine samples sum to zero over a full turn, so each cycle returns to the line.
            steps.add(new Path.Step(dir, period / 32.0f));
        }

        return new Path(steps, false, Path.LoopPolicy.REPEAT);
    }

    /**
     * Generate a wave path
     *
     * @param wAmpl the wave amplitude of movement
     * @param wVelocity the wave movement component of the original path
     * @param velocity the original path velocity
     * @param angle the angle of movement
     * @return a wave path
     */
    public static Path newWavePath(float wAmpl, float wVelocity, float velocity, float angle) {
        Path ret = new Path(new ArrayList<Path.Step>());

        ret.addChild(newWaveComponent(wAmpl, wVelocity, angle));
        ret.addChild(newStraightLinePath(velocity, angle));

        return ret;
    }

    /**
     * Defaults to REPEAT and running.
     */
    private Path(ArrayList<Path.Step> steps) {
        this(steps, false, Path.LoopPolicy.REPEAT);
    }

    private Path(ArrayList<Path.Step> steps, boolean stopped, Path.LoopPolicy lp) {
        this.steps = steps;
        this.stopped = stopped;
        this.loopPolicy = lp;
    }

    /**
     * Update (iterate) the current path with a given time slice
     *
     * @param delta the time slice in seconds
     * @param object the object being moved
     */
    public void update(float delta, Movable object) {
        // A stopped path also stops updating its children.
        if (stopped) return;
        this.updateThis(delta, object);
        for (Path path : children) path.update(delta, object);
    }

    /**
     * Add a child path to this one. A child path is also updated
     * based on the time slice.
     *
     * @param child a child path
     */
    public void addChild(Path child) {
        children.add(child);
    }

    /**
     * Remove a child path
     *
     * @param child the child path to remove
     */
    public void removeChild(Path child) {
        // ArrayList.remove uses equals, which Path does not override, so only this exact instance
        // is removed; absent children are ignored.
        children.remove(child);
    }

    private void updateThis(float delta, Movable object) {
        // Empty list gives no movement and keeps nextStep from taking a modulo by zero.
        if (steps.size() <= 0) return;

        Vector2 inc = new Vector2(0, 0);
        // Spends the time slice across step boundaries and gathers the displacement, so move() is
        // called once.
        while (delta > 0) {
            if (remaining == 0) {
                nextStep();
                // Once nextStep marks the path stopped, stop spending time; what was gathered is
                // still applied.
                if (stopped) break;
                remaining = steps.get(currentStep).duration;
            }
            if (delta < remaining) {
                remaining -= delta;

                Vector2 temp = new Vector2(steps.get(currentStep).direction);
                temp.mul(delta);
                inc.add(temp);

                delta = 0;
            } else {
                Vector2 temp = new Vector2(steps.get(currentStep).direction);
                temp.mul(remaining);
                inc.add(temp);

                delta -= remaining;
                remaining = 0;
            }
        }

        object.move(inc);
    }

    private int nextStep() {
        switch (loopPolicy) {
            case REPEAT:
                currentStep = ++currentStep % steps.size();
                break;
            default:
                // Any policy other than REPEAT runs once, and stopped is set on passing the last
                // index, after the last step has been spent.
                if (++currentStep >= steps.size()) stopped = true;
                break;
        }

        return currentStep;
    }

    /**
     * direction is the displacement per second; duration is how many seconds the step lasts.
     */
    private static class Step {
        private final Vector2 direction;
        private final float duration;

        public Step(Vector2 direction, float duration) {
            this.direction = new Vector2(direction);
            this.duration = duration;
        }
    }

    /**
     * Describes what to do when end of the path is reached
     */
    public static enum LoopPolicy {
        /** end of the trail is not connected to its beginning
         * the path, upon reaching the end, stops iterating */
        NO_REPEAT,

        /** end of the trail is connected with its own beginning
         * upon reaching the end, iteration starts over the path */
        REPEAT
    }
}
