package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Helpers that build pools which fall back to a factory when no instance can be reused.
 */
public final class FactoryPools {
    /**
     * This resetter is stateless and ignores its argument, so one instance can be shared by pools
     * of any element type.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    /**
     * An object that carries a pool state flag, updated when it is acquired from or released to
     * a {@link FactoryPool}.
     */
    public interface Poolable {
        /**
         * Returns the state object for this object.
         */
        @NonNull
        PoolState.PoolStateFlags getPoolState();
    }

    /**
     * A factory interface for creating new objects when the {@link Pools.Pool} has none to
     * reuse.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Allocate a new object that will be added to the pool when the pool fails to reuse an
         * existing object.
         */
        T create();
    }

    /**
     * An interface that can be used to reset objects to allow for reuse before returning them to
     * a {@link Pools.Pool}.
     *
     * @param <T> The type of object that is being recycled.
     */
    public interface Resetter<T> {
        /**
         * Resets the given object to be used again in the future.
         */
        void reset(@NonNull T object);
    }

    /**
     * Returns a new {@link FactoryPool} of the given bounded {@code maxSize} that uses
     * the given {@link Factory} to instantiate new instances when an instance cannot be reused. No
     * reset is performed on objects returned to the pool.
     *
     * @param maxSize The maximum size of the pool.
     * @param factory The factory to use to create new instances.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> simple(
            int maxSize, @NonNull Factory<T> factory) {
        // The unchecked cast is sound only because NO_OP_RESETTER never reads or writes the object
        // it gets.
        return new FactoryPool<T>(new Pools.SimplePool<T>(maxSize), factory, (Resetter<T>) NO_OP_RESETTER);
    }

    /**
     * acquire returns null only if the factory does. release resets the object before it goes back
     * to the pool.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.SimplePool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The level check skips building the log string when verbose logging is off.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // This runs for reused and newly created objects alike, so every object handed out has
            // inPool false.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T resource) {
            // The flag is set even when the backing pool is full and release returns false, in
            // which case the object is simply dropped.
            if (resource instanceof Poolable) {
                ((Poolable) resource).getPoolState().inPool = true;
            }
            // The reset runs before pooling, so any object waiting in the pool is already reset.
            resetter.reset(resource);
            return pool.release(resource);
        }
    }
}
