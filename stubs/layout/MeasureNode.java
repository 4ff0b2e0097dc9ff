// Stand-in for compose-foundation's BringIntoViewResponderNode (internal): a node holding the content measure that answers for it.
package layout;

import androidx.compose.ui.Modifier;

import app.scroll.ContentMeasure;

public final class MeasureNode extends Modifier.Node {

    public final ContentMeasure contentMeasure;

    public MeasureNode(ContentMeasure contentMeasure) {
        this.contentMeasure = contentMeasure;
    }
}
