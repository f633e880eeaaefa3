package xml;

/**
 * A node of a parsed XML tree.
 */
public abstract class XmlNode {
    public abstract String tagName();
}
