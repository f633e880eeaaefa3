package xml;

/**
 * An element of a parsed XML tree: its tag and its id attribute.
 */
public final class XmlElement extends XmlNode {
    public final String tag;
    public final String id;

    public XmlElement(String tag, String id) {
        this.tag = tag;
        this.id = id;
    }

    @Override
    public String tagName() {
        return tag;
    }
}
