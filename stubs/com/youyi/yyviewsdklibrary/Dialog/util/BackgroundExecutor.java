// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary.Dialog.util;

public class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
