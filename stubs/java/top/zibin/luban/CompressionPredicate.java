// Stand-in for top.zibin.luban.CompressionPredicate (Luban), which no registry serves: decides per path whether
// Luban compresses the file (true) or hands it back unchanged (false).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
