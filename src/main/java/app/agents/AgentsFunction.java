/*
 * Packs three unrelated zero-argument operations into one Function0, with the fields first, second
 * and intValue taking a different meaning for each kind. The four-argument constructor lets the
 * caller set any kind, while the three-argument constructor always fixes kind 2 and so selects the
 * enum-descriptor branch. invoke casts the fields to the types its branch expects, so a caller
 * must pair each kind with matching objects or the casts throw ClassCastException.
 */
package app.agents;

import android.view.View;

import androidx.activity.OnlineDotPlacer;

import com.synevik.library.utils.views.toolbar.chat.HCAgentsOnlinerView;
import com.synevik.library.utils.views.toolbar.chat.HCAgentsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * A Function0 whose behaviour is chosen by kind: 0 posts work onto the onliner view, 1 delegates
 * to Regex.find, and any other value builds enum entry descriptors.
 */
public final class AgentsFunction implements Function0 {
  public final int intValue;
  public final Object first;
  public final Object second;
  public final int kind;

    /**
     * Used when building enum descriptors: count is how many entries to produce, and descriptor
     * supplies their names by index.
     */
    public AgentsFunction(int count, String serialName, EnumDescriptor descriptor) {
        this.kind = 2;
        this.intValue = count;
        this.first = serialName;
        this.second = descriptor;
    }

    public AgentsFunction(Object first, Object second, int intValue, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.intValue = intValue;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                HCAgentsView agentsView = (HCAgentsView) first;
                View anchor = (View) second;
                HCAgentsOnlinerView onlinerView = agentsView.e;
                // View.post queues the placer on the frame's message queue instead of running it
                // now, and intValue is handed to it unchanged.
                onlinerView.frame.post(new OnlineDotPlacer(onlinerView, anchor, intValue));
                return Unit.INSTANCE;
            case 1:
                // Kotlin's Regex.find starts searching at index intValue and returns the first
                // MatchResult, or null when nothing matches from there.
                return ((Regex) first).find((CharSequence) second, intValue);
            default:
                String serialName = (String) first;
                PluginGeneratedSerialDescriptor enumDescriptor = (EnumDescriptor) second;
                int count = intValue;
                // one object descriptor per enum entry, named "<serialName>.<entry>"
                SerialDescriptor[] descriptors = new SerialDescriptor[count];
                // The count must not exceed the descriptor's element count, or getElementName
                // fails; with count 0 the method returns an empty array. For example, a count of 3
                // reads entries 0, 1 and 2.
                for (int i = 0; i < count; i++) {
                    descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(serialName + "." + enumDescriptor.getElementName(i),
                            StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return descriptors;
        }
    }
}
