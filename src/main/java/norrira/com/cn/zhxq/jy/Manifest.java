package norrira.com.cn.zhxq.jy;

/**
 * Global declarations for the application.
 */

public final class Manifest {
        /** Permissions */
        public static final class permission {

                public static final String jy = "getui.permission.GetuiService.norrira.com.cn.zhxq.jy";
        }
}
