package hlgj.jy.xqsj.bean;

/**
 * Only its type is used: the repair detail declares a field of it.
 */
public class SellerReleaseBeanFHImg {
}
