package norrira.com.cn.zhxq.jy.demo;

/**
 * Only its type is used: the order list declares a list of it.
 */
public class PropertyResult {
}
