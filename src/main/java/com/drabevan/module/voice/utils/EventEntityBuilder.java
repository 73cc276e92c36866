/*
 * Builds event envelopes for the voice module: createEvent wraps a payload and picks its header
 * from the NamespaceName annotation on the payload's class, adding the current recognize event id
 * and, for a recognition start, the dialog id. generateMessageId returns a separate random id with
 * no dashes.
 */
package com.drabevan.module.voice.utils;

import android.text.TextUtils;

import com.drabevan.module.voice.entity.EventEntity;
import com.drabevan.module.voice.entity.EventHeader;
import com.drabevan.module.voice.entity.NamespaceName;
import com.drabevan.module.voice.entity.payload.IEventPayload;
import com.drabevan.module.voice.manager.CopilotDialogManager;
import com.drabevan.module.voice.manager.SpeechRecognizerManager;

import java.util.UUID;

public class EventEntityBuilder {

   /**
    * Payloads without the annotation, or with a namespace other than SpeechRecognizer or
    * NLProcessor, come back with no header. A SpeechRecognizer name outside the three cases goes
    * on to the NLP check below, so either namespace with name NLP gets an NLProcessor header.
    */
   public static <T extends IEventPayload> EventEntity<T> createEvent(T eventPayload) {
      EventEntity<T> entity = new EventEntity<>();
      entity.setPayload(eventPayload);
      CopilotDialogManager mgr = CopilotDialogManager.Companion.getInstance();
      String dialogId = mgr.getDialogId();
      // Only the Recognize header uses this; an empty or null id from the dialog manager is
      // replaced by a fresh 32-character id.
      if(TextUtils.isEmpty(dialogId)) {
         dialogId = IdGeneratorUtils.generateId(32);
      }

      NamespaceName namespaceName = getNamespaceName(eventPayload);
      if(namespaceName != null) {
         String namespace = namespaceName.namespace();
         if(!namespace.equals("SpeechRecognizer")) {
            if(!namespace.equals("NLProcessor")) {
               return entity;
            }
         } else {
            String name = namespaceName.name();
            switch (name) {
               case "Recognize":
                  entity.setHeader(new EventHeader("SpeechRecognizer", "Recognize",
                        SpeechRecognizerManager.Companion.getInstance().getMRecognizeEventId(), dialogId));
                  return entity;
               case "RecognizeTermination":
                  entity.setHeader(new EventHeader("SpeechRecognizer", "RecognizeTermination", ""));
                  return entity;
               case "RecognizeStreamFinished":
                  entity.setHeader(new EventHeader("SpeechRecognizer", "RecognizeStreamFinished", ""));
                  return entity;
               default:
                  break;
            }
         }

         // other speech recognizer events fall through to the NLP check
         String name = namespaceName.name();
         if(name.equals("NLP")) {
            entity.setHeader(new EventHeader("NLProcessor", "NLP",
                  SpeechRecognizerManager.Companion.getInstance().getMRecognizeEventId()));
            return entity;
         }
      }

      return entity;
   }

   /**
    * Reads the annotation from the runtime class, so classes without it give null; a null event
    * throws NullPointerException.
    */
   public static NamespaceName getNamespaceName(Object event) {
      return event.getClass().getAnnotation(NamespaceName.class);
   }

   /**
    * A random UUID string has 36 characters including four dashes; removing them leaves 32 hex
    * characters.
    */
   public static String generateMessageId() {
      String messageId = UUID.randomUUID().toString();
      messageId = messageId.replaceAll("-", "");
      return messageId;
   }
}
