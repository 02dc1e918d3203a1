/*
 * A single shared instance that acquires a timed screen-dim wake lock, which also wakes the
 * screen, and reports whether the screen is on. acquireWakeLock passes the work to a new thread
 * from WakeLockThreadFactory. That thread fetches the PowerManager if it is not yet set, then,
 * synchronized on the instance, releases any lock still held and acquires a new one for
 * wakeLockTimeout milliseconds. isScreenOn calls PowerManager.isScreenOn through reflection and
 * falls back to true on any error.
 */
package app.util3;

import android.content.Context;
import android.os.PowerManager;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadFactory;

public class WakeLockManager {

    public static class SingletonHolder {
        public static WakeLockManager instance = new WakeLockManager();
    }

    public static WakeLockManager getInstance(){
        return WakeLockManager.SingletonHolder.instance;
    }

    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;
    public long creationTime = System.currentTimeMillis() ;
    /**
     * 1000 * 60 * 5 = 300000 ms; each acquire reads the current value, so a change made beforehand
     * sets that lock's length.
     */
    public long wakeLockTimeout = 1000 * 60 * 5 ;//默认5分钟


    public void acquireWakeLock(Context context){
        try{
            // Only a null context throws to the caller; errors on the worker thread go to
            // ErrorHandler instead.
            acquireWakeLockAsync(context, PowerManager.SCREEN_DIM_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP);
        }catch(Exception ex){
            throw ex ;
        }
    }

    public boolean isScreenOn(Context context){
        try{
            Method method = PowerManager.class.getMethod("isScreenOn");
            if(powerManager == null){
                powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            }
            // powerManager is shared with the acquire thread, so whichever runs first fills it in
            // for the other.
            return (Boolean) method.invoke(powerManager );
        }catch(Exception ex){
            return true;
        }
    }


    public  WakeLockThreadFactory threadFactory = null;
    private  void acquireWakeLockAsync(final Context context , final int flags){
        // Checked on the calling thread so a null context fails at once rather than inside the
        // worker.
        if(context == null){
            throw new NullPointerException("when invoke aquirePowerLock ,  context is null which is unacceptable");
        }

        if(threadFactory == null){
            threadFactory = new WakeLockThreadFactory();
        }

        threadFactory.newThread(new Runnable() {
            @Override
            @SuppressLint("InvalidWakeLockTag")
            public void run() {
                try {

                    if(powerManager == null){
                        powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                    }

                    // Holding the monitor stops two quick calls from replacing wakeLock at the
                    // same time. Because the old lock is released before the new one is made, this
                    // instance holds at most one lock.
                    synchronized (WakeLockManager.this) {
                        if(wakeLock != null && wakeLock.isHeld()){
                            wakeLock.release();
                            wakeLock = null;
                        }
                        wakeLock = powerManager.newWakeLock(flags,"MyTag");
                        wakeLock.acquire(wakeLockTimeout);
                    }


                } catch (Exception e) {
                    ErrorHandler.INSTANCE.error(e);
                }
            }
        }).start();
    }


    /**
     * Creates plain threads with default settings, one short-lived thread per acquire.
     */
    public class WakeLockThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r);
        }
    }



}
