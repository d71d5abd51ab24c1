/*
 * Message-driven bean base that stores its container context in the shared BaseBean field and
 * leaves creation, removal and message handling empty.
 */
package com.melvivex.is.co.util.ejb;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;

public class BaseMessageBean extends BaseBean implements MessageDrivenBean, MessageListener {

			public void setMessageDrivenContext(MessageDrivenContext pMessageContext) throws EJBException {
			super.setEJBContext(pMessageContext);
	}
		public void ejbCreate() throws EJBException {

	}
		public void ejbRemove() throws EJBException {

	}
		/**
		 * Receives and ignores every message unless a subclass overrides it.
		 */
		public void onMessage(Message pMessage) {

	}
	
		public MessageDrivenContext getMessageDrivenContext() {
		
		return (MessageDrivenContext)super.getEJBContext();
	}
}
