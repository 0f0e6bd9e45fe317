package com.zalratec.session;

import com.s.bytes.ByteConverter;
import com.s.callback.CompletionCallback;
import com.s.card.CardReadResult;
import com.s.event.CardDataEvent;
import com.s.event.ErrorEvent;
import com.s.hk.ErrorHandler;
import com.s.handler.ResponseHandler;
import com.s.tasks.NameCache;
import com.s.message.MessageEvent;
import com.s.message.ReaderMessage;
import com.s.session.SessionChannel;
import com.s.session.SessionContext;
import com.s.store.DataStores;
import com.s.gs.ReaderSession;
import com.s.store.TagStore;
import com.s.tagreader.TagReader;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;

import java.util.List;

public abstract class AbstractCardReader implements ResponseHandler {
  public SessionChannel currentChannel;
  public ReaderMessage currentMessage;
  public CardReadResult cardData;
  public TagStore dataManager;
  public ReaderSession config;
  private final TagProcessor connector;
  public TagStore tagCache;
  public TagStore sdkSettings;
  public CompletionCallback callback;
  public SessionContext context;
  public NameCache tracer = NameCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

  public AbstractCardReader(SessionContext context, TagReader tagReader) {
    this.context = context;
    this.config = ((DataStores) context.getDataStores()).session;
    this.dataManager = ((DataStores) this.context.getDataStores()).getDataManager();
    this.sdkSettings = ((DataStores) this.context.getDataStores()).getSdkSettings();
    this.tagCache = ((DataStores) this.context.getDataStores()).getTagCache();
    this.connector = new TagProcessor(this.dataManager, this.tagCache, tagReader);
  }

  @Override
  public final void onResponse(ReaderMessage message, SessionChannel channel, CompletionCallback callback) {
    this.callback = callback;
    this.currentMessage = message;
    this.currentChannel = channel;
    MessageEvent event = message.getEvent();
    if (event instanceof CardDataEvent) {
      this.cardData = ((CardDataEvent) event).cardData;
      if (!this.cardData.success) {
        CardReadResult result = this.cardData;
        this.onStatus(result.statusBytes != null ? (short) ByteConverter.toInt(result.statusBytes) : (short) 0);
        return;
      }

      List<TerminalBase> tags;
      try {
        tags = this.connector.processTags(this.cardData);
      } catch (Exception e) {
        this.onFailure();
        return;
      }

      this.onSuccess(tags);
    } else if (event instanceof ErrorEvent) {
      this.onError(((ErrorEvent) event).error);
    } else {
      this.onError(ErrorHandler.TRANSMISSION_ERROR);
    }

  }

  protected final void complete(ProfileRegistry registry, boolean flag) {
    this.context.send(this.buildResult(registry, flag));
    this.callback.onComplete();
  }

  public abstract void onError(ErrorHandler error);

  public abstract void onStatus(short status);

  public abstract ReaderMessage buildResult(ProfileRegistry registry, boolean flag);

  public abstract void onFailure();

  public abstract void onSuccess(List<TerminalBase> tags);
}
