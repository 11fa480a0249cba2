// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.SummaryConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * The kit's context (the application's): its templates, and the views to tell when messages or users change.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();

    private RongContext(Context base) {
        super(base);
        // Every conversation type shares one summary template here, whereas the RongCloud IMKit
        // registers a template for each type, such as private or group.
        IContainerItemProvider.ConversationProvider summary = new SummaryConversationProvider();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            conversationTemplates.put(type.getName(), summary);
        }
        // Only text messages have a template from the start, whereas the RongCloud IMKit also
        // registers image, voice and other message templates.
        registerMessageTemplate(new TextMessageItemProvider());
    }

    static void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RongContext(app != null ? app : context);
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return RongIM.conversationBehaviorListener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return RongIM.conversationListBehaviorListener;
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationTypeName) {
        return conversationTemplates.get(conversationTypeName);
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Runs on the main thread: each open conversation view reloads. */
    void notifyChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
