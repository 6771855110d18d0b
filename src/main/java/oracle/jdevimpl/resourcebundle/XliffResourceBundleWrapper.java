/*
 * Reads and edits a resource bundle stored as an XLIFF document, working through the IDE's XML
 * model of the bundle node. Reads are served from _keyDataMap, a cache from key to text and
 * metadata. parseFile fills that cache from the document's trans-unit elements whenever it finds
 * it empty. Writes run a FixedNameTransactionTask that changes the DOM, updates the matching cache
 * entry and marks the node dirty. Public reads and writes synchronize on _keyDataMap, while the
 * key-added, removed and changed events fire after the lock is released. A missing or empty file
 * is given a bare xliff/file/body skeleton before its first entry is added.
 */
package oracle.jdevimpl.resourcebundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resourcebundle.NodeResourceBundle;
import oracle.ide.resourcebundle.ResourceBundleUtils;
import oracle.ide.util.IdeUtil;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.resourcebundle.ResourceBundleOperationResult;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.javatools.resourcebundle.XliffResourceBundleUtils;
import oracle.javatools.util.ModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles Resource Bundle IO for XLIFF files.
 */
public final class XliffResourceBundleWrapper extends NodeResourceBundle
{
  /**
   * Cache from key to text and metadata, and also the monitor held by reads, writes and parsing.
   * parseFile loads only when the cache is empty, so a bundle with no keys is read again from the
   * document on each access.
   */
  private Map<String, ResourceBundleWrapper.KeyInfo> _keyDataMap = new HashMap<String, ResourceBundleWrapper.KeyInfo>(100);
    
	public XliffResourceBundleWrapper()
	{
		super();
	}

  /**
   * Returns the source text cached for the key, loading the cache first if it is empty. A key
   * without length raises NullPointerException and an unknown key raises MissingResourceException.
   * A known key whose text is null yields a single space, so a lookup that succeeds never returns
   * null.
   */
  public String getString(final String key)
    throws NullPointerException,
           MissingResourceException
  {
    // Validation, loading and lookup all happen inside the lock, so a concurrent reparse cannot
    // clear the cache between the load and the get.
    synchronized(_keyDataMap)
    {
      if (!ModelUtil.hasLength(key))
      {
        throw new NullPointerException("key cannot be null");
      }    
        
      parseFile(false);
      String retval = null;
      
      ResourceBundleWrapper.KeyInfo data = _keyDataMap.get(key);
      
      if (data != null)
      {
        retval = data.getText();
      }

      if (data == null)
      {
        throw new MissingResourceException("null", // class name
                                           super.getResourceBundleNode().
                                           getURL().toString(), // bundle name
                                           key);
      }
      if (retval == null)
      {
        retval = " ";
      }
      return retval;
    }
  }

  /**
   * Returns the metadata map cached for the key. It is null when the trans-unit had no source
   * element or the entry was stored with null metadata. An unknown key is detected with
   * containsKey and raises MissingResourceException.
   */
  public Map<String, String> getMetadata(final String key)
    throws NullPointerException,
           MissingResourceException
  {
    synchronized(_keyDataMap)
    {
      if (!ModelUtil.hasLength(key))
      {
        throw new NullPointerException("key cannot be null");
      }    
        
      parseFile(false);
      Map<String, String> metadata = null;
      
      if (!_keyDataMap.containsKey(key))
      {
        throw new MissingResourceException("null", // class name
                                           super.getResourceBundleNode().
                                           getURL().toString(), // bundle name
                                           key);        
      }
      
      ResourceBundleWrapper.KeyInfo data = _keyDataMap.get(key);
      
      if (data != null)
      {
        metadata = data.getMetadata();
      }
      return metadata;
    }
  }

  /**
   * Appends a new trans-unit holding the key, the text as its source, an empty target and an
   * optional note built from the metadata. Key and text must both have length. A read-only bundle
   * shows the read-only dialog and returns false without touching the document. Returns whether
   * the transaction ran, and only then marks the node dirty and fires keyAdded. A key that already
   * exists is not checked: a second trans-unit is written and the cache entry is replaced.
   */
  public boolean addEntry(final String key,
                          final String text,
                          final Map<String, String> metadata)
    throws NullPointerException
  {
    boolean didTxn = false;
    synchronized(_keyDataMap)
    {
      if (!ModelUtil.hasLength(key))
      {
        throw new NullPointerException("key cannot be null");
      }
      if (!ModelUtil.hasLength(text))
      {
        throw new NullPointerException("text cannot be null");
      }
        
      if (ResourceBundleUtils.isBundleReadOnly(this))
      {
        super.showReadOnlyDialog();
        return false;
      }
  
      XmlModel model = getXmlModel();
      boolean alreadyExists = URLFileSystem.exists(getResourceBundleNode().getURL());
      if (alreadyExists)
      {
        try
        {
          // The declaration is read under the DOM model's read lock, which the finally block
          // releases even if the lookup throws.
          model.getDomModel().acquireReadLock();
          Object decl = model.getDomModel().getXmlDeclarationInfo();
          // A file that exists but whose DOM has no XML declaration is treated as absent, so it
          // receives the base skeleton below.
          if (decl == null)
          {
            // probably a 0 length file
            alreadyExists = false;
          }
        }
        finally
        {
          model.getDomModel().releaseReadLock();
        }
      }
      if (!alreadyExists)
      {
        // The skeleton is written only when the node's text buffer is empty, so existing content
        // is kept.
        createBaseDocument(model);
      }
      // The cache is loaded before the new key goes in, so the existing keys are not hidden.
      parseFile(false);
      
      String txnName = "mytxn";
      didTxn = new FixedNameTransactionTask(txnName) 
      {
        protected void performTask(AbstractModel model)
                  throws XmlCommitException
        {
          Document document = model.getDocument();
          
          Element bodyElement =
            XliffResourceBundleUtils.getBodyElement(document);
          if (bodyElement != null)
          {
            NodeList nodeList =
              XliffResourceBundleUtils.getTransUnitNodes(bodyElement);
            
            // New units go after the last existing trans-unit, so the file keeps insertion order.
            // With no units yet, the position is inside body. When there is no body element,
            // nothing is inserted.
            DomPosition insertPosition = null;
            if (nodeList.getLength() == 0)
            {
              insertPosition =
                DomPositionFactory.beforeFirstChildOrInside(bodyElement);
            }
            else
            {
              int numTransUnits = nodeList.getLength();
              Node lastNode = nodeList.item(numTransUnits-1);
              insertPosition = DomPositionFactory.lastOffsetOrAfter(lastNode);
            }
      
            Element tuElement =
              XliffResourceBundleUtils.createTransUnitElement(document);
            
            XliffResourceBundleUtils.setKey(tuElement, key);
            
            Element sourceElement =
              XliffResourceBundleUtils.createSourceElement(document);
            sourceElement.setTextContent(text);
            tuElement.appendChild(sourceElement);
            
            Element targetElement =
              XliffResourceBundleUtils.createTargetElement(document);
            tuElement.appendChild(targetElement);
            

            addMetadata(tuElement, metadata, document);  

            // The cache receives the new entry inside the task, before the DOM insertion.
            _keyDataMap.put(key,new ResourceBundleWrapper.KeyInfo(text, metadata));

            // Falls back to a plain appendChild on body when no DOM position was computed.
            if (insertPosition != null)
            {
              List insertNodes = new ArrayList(1);
              insertNodes.add(tuElement);
              model.insertNodes(insertPosition,
                                         txnName,
                                         insertNodes,
                                         false);
            }
            else
            {
              bodyElement.appendChild(tuElement);              
            }
          }
        }
      }.run(model);
      if (didTxn)
      {
        getResourceBundleNode().markDirty(true);
      }
    }  // sync block
    // Listeners are notified after the synchronized block, so this call no longer holds the cache
    // lock when they run.
    if (didTxn)
    {
      this.fireKeyAdded(key, text, metadata);
    }    
    return didTxn;
  }
  
  /**
   * Removes the first trans-unit whose key matches, then drops the key from the cache and marks
   * the node dirty. An empty key throws, and a read-only bundle shows the dialog and returns
   * false. An unknown key leaves the document unchanged. The returned value and the keyRemoved
   * event depend only on whether the transaction ran.
   */
  public boolean deleteEntry(final String key)
    throws NullPointerException
  {
    boolean didTxn = false;
    synchronized(_keyDataMap)
    {
      if (!ModelUtil.hasLength(key))
      {
        throw new NullPointerException("key cannot be null");
      }
        
      if (ResourceBundleUtils.isBundleReadOnly(this))
      {
        super.showReadOnlyDialog();
        return false;
      }
  
      AbstractModel model = getXmlModel();
      String txnName = "mytxn";
      
      didTxn = new FixedNameTransactionTask(txnName) 
      {
        protected void performTask(AbstractModel model)
                  throws XmlCommitException
        {
          Document document = model.getDocument();
          Node keyNode = getNodeForKey(document, key);
          if (keyNode != null)
          {
            List nodeList = new ArrayList(1);
            nodeList.add(keyNode);
            // Any exception from deleteNodes is swallowed. The dirty mark and cache removal come
            // after the call, so they happen only when the deletion returns normally.
            try
            {
              model.deleteNodes(txnName,
                                nodeList,
                                false);          
              getResourceBundleNode().markDirty(true);
              _keyDataMap.remove(key);
            }
            catch (Exception exc)
            {
            }
          }
        }        
      }.run(model);
    } // Sync block
    if ( didTxn)
    {
      fireKeyRemoved(key);
    }
    return didTxn;
  }
  
  /**
   * Passes showDialog as true to the private overload, which hands it to the inherited validation
   * step.
   */
  public boolean updateEntry(final String key,
                             final String text,
                             final Map<String, String> metadata)
  {
    return updateEntry(key, text, metadata, true);
  }  
  
  /**
   * Updates without dialogs and wraps the outcome with a message. A read-only bundle gives false
   * and a read-only message without attempting the update. Otherwise the message names the bundle
   * and key, and the result is that of the update. For example, key "title" in bundle B gives
   * "updating bundle:B key:title".
   */
  public ResourceBundleOperationResult updateEntryNoDialog(final String key,
                              final String text,
                              final Map<String, String> metadata)
    throws NullPointerException
  {
    boolean result = true;
    String warning = null;
    if (ResourceBundleUtils.isBundleReadOnly(this))
    {
      warning = "bundle " + getBundleId() + " is read-only";
      result = false;
    }
    else
    {
      warning = "updating bundle:" + getBundleId() + " key:" + key;
      result = updateEntry(key, text, metadata, false);
    }
    return new ResourceBundleOperationResult(result, warning);      
  }

  /**
   * Runs the inherited preUpdateValidation before taking the lock. Only if it passes does it
   * replace the source text and note of the key's trans-unit and update the cached KeyInfo in
   * place. A trans-unit without a source element is left untouched. Returns whether the
   * transaction ran, and fires keyChanged after the lock is released.
   */
  private boolean updateEntry(final String key,
                             final String text,
                             final Map<String, String> metadata,
                             final boolean showDialog)
    throws NullPointerException
  {
    boolean didTxn = super.preUpdateValidation(key, text, showDialog);
    synchronized(_keyDataMap)
    {
      if (didTxn)
      {
        AbstractModel model = getXmlModel();
        String txnName = "mytxn";
        
        didTxn = new FixedNameTransactionTask(txnName) 
        {
          protected void performTask(AbstractModel model)
                    throws XmlCommitException
          {
            Document document = model.getDocument();
            Node keyNode = getNodeForKey(document, key);
            if (keyNode != null)
            {
              List nodeList = new ArrayList(1);
              nodeList.add(keyNode);
              Node sourceNode = XliffResourceBundleUtils.getSourceNode(keyNode);
              if (sourceNode != null)
              {
                sourceNode.setTextContent(text);
                addMetadata((Element)keyNode, metadata, document);
                
                // The cached entry is modified rather than replaced, so an entry for this key must
                // already be in the cache.
                ResourceBundleWrapper.KeyInfo data = _keyDataMap.get(key);
                data.setText(text);
                data.setMetadata(metadata);
                getResourceBundleNode().markDirty(true);
              }
            }
          }        
        }.run(model);
      }
    } // Sync block
    if (didTxn)
    {
      fireKeyChanged(key, text, metadata);
    } 
    return didTxn;
  }

  /**
   * Keys containing the argument as a case-sensitive substring: "Btn" matches "okBtn" and
   * "cancelBtn" but not "okbtn".
   */
  public Set<String> findKeysLikeKey(String key)
  {
    if (key == null)
    {
      throw new NullPointerException("key cannot be null");
    }    
    return findKeys(SearchType.CONTAINS_KEY, key);
  }

  /**
   * Keys whose cached text equals the argument exactly. Entries with null text never match.
   */
  public Set<String> findKeysByText(final String text)
    throws NullPointerException
  {
    if (text == null)
    {
      throw new NullPointerException("text cannot be null");
    }
    return findKeys(SearchType.EXACT_MATCH, text);
  }

  /**
   * Keys whose cached text contains the argument as a case-sensitive substring. Entries with null
   * text are skipped.
   */
  public Set<String> findKeysLikeText(final String text)
    throws NullPointerException
  {
    if (text == null)
    {
      throw new NullPointerException("text can not be null");
    }
    return findKeys(SearchType.CONTAINS_MATCH, text);
  }

  /**
   * Keys whose cached metadata ResourceBundleUtils.isMetadataEqual judges equal to the argument.
   */
  public Set<String> findKeysByMetaData(Map<String, String> metadata)
    throws NullPointerException
  {
    if (metadata == null)
    {
      throw new NullPointerException("metadata cannot be null");
    }
    return findKeys(SearchType.METADATA_MATCH, metadata);
  }

  /**
   * This is a read-only copy of the cache's keys, taken under the lock.
   */
  public Set<String> keySet()
  {
    synchronized(_keyDataMap)
    {
      parseFile(false);
      return Collections.unmodifiableSet(new HashSet<String>(_keyDataMap.keySet()));
    }
  }
  
  /**
   * Writes the XLIFF skeleton into this bundle's model. It does nothing when the node is a text
   * node with non-empty text.
   */
  public void createBaseDocument()
  {
    XmlModel model = getXmlModel();
    createBaseDocument(model);
  }

  /**
   * Obtains the XML model through a fresh Context that holds the bundle node. Returns null when
   * the node is not an XMLSourceNode, so every operation here needs the bundle node to be an
   * XMLSourceNode.
   */
  private XmlModel getXmlModel()
  {
    XmlModel model = null;
    oracle.ide.model.Node node = super.getResourceBundleNode();
    
    if (node instanceof XMLSourceNode)
    {       
      Context context = new Context();
      context.setNode(node);
      JDevXmlContext jdevXMLContext = XMLSourceNode.getXmlContext(context);
      model = jdevXMLContext.getModel();
    }
    return model;    
  }
  
  /**
   * Writes an XML 1.0 declaration in the IDE's encoding and, in one transaction, an xliff root
   * holding a file element and an empty body. The file element carries the default locale's
   * language, with its original set to the bundle id derived from the active project. The
   * transaction is always committed, or rolled back if the commit fails. Pending commands for the
   * node are then flushed and the node saved, and a failed save is ignored.
   */
  private void createBaseDocument(XmlModel model)
  {
    oracle.ide.model.Node node = super.getResourceBundleNode();
    
    if (node instanceof TextNode)
    {
      try
      {
        // The buffer is released in finally even when the early return is taken.
        TextBuffer tBuffer = ((TextNode)node).acquireTextBuffer();
        if (tBuffer.getLength() > 0)
        {
          return;
        }
      }
      finally
      {
        ((TextNode)node).releaseTextBuffer();
      }
    }
    
    model.getDomModel().setXmlDeclarationInfo(
      new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0,
                             IdeUtil.getIdeIanaEncoding(), null));
  
    try
    {
      model.startTransaction("Generate Xliff file");
      
      Document document = model.getDocument();
      document.createAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns");
     
      Element xliffElement = XliffResourceBundleUtils.createXliffElement(document);
      
      String originalFileString = ResourceBundleUtils.deriveBundleId(Ide.getActiveProject(), 
                                                                     this.getResourceBundleNode().getURL());
      
      Element fileElement =
        XliffResourceBundleUtils.createFileElement(document,
                                                   Locale.getDefault().getLanguage(),
                                                   originalFileString);                                        
      xliffElement.appendChild(fileElement);
      
      Element bodyElement = XliffResourceBundleUtils.createBodyElement(document);
      fileElement.appendChild(bodyElement);
      // Prefixes are fixed on the complete xliff subtree before it is attached to the document.
      model.fixPrefixes(document, xliffElement);

      document.appendChild(xliffElement);
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
    finally
    {
      try
      {
        model.commitTransaction();
      }
      catch (XmlCommitException xce)
      {
        model.rollbackTransaction();
      }
      CommandProcessor.getInstance().flush(getResourceBundleNode());
      try
      {
        node.save();
      }
      catch (IOException ioEx)
      {}
    }    
  }

  /**
   * Scans the whole cache, loading it first if empty, and collects keys by search type. ALL_KEYS
   * takes every key, CONTAINS_KEY tests the key, METADATA_MATCH compares metadata, and EXACT_MATCH
   * or CONTAINS_MATCH test the text. Returns a new mutable HashSet of the matches, or the shared
   * immutable empty set when nothing matched.
   */
  private Set<String> findKeys(final SearchType type, final Object searchConstraint)
  {
    synchronized(_keyDataMap)
    {
      HashSet<String> keys = new HashSet<String>();
      parseFile(false);
      
      if (_keyDataMap.size() > 0)
      {
        Set entrySet = _keyDataMap.entrySet();
        
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext())
        {
          Map.Entry mapEntry = (Map.Entry)iterator.next();
          String key = (String)mapEntry.getKey();
          ResourceBundleWrapper.KeyInfo data = (ResourceBundleWrapper.KeyInfo)mapEntry.getValue();

          if (key != null)
          {
            if (type == SearchType.ALL_KEYS)
            {
              keys.add(key);
            }
            else if (type == SearchType.CONTAINS_KEY)
            {
              if (key.indexOf((String)searchConstraint) != -1)
              {
                keys.add(key);
              }
            }
            else if (type == SearchType.METADATA_MATCH)
            {
              // A constraint that is not a Map yields no match for a metadata search.
              if (searchConstraint instanceof Map)
              {
                Map<String, String> searchMetadata = (Map<String, String>)searchConstraint;
                Map<String, String> nodeMetadata = data.getMetadata();
                if (ResourceBundleUtils.isMetadataEqual(searchMetadata, nodeMetadata))
                {
                  keys.add(key);
                }
              }
            }
            else
            {
              String resString = data.getText();
              if (resString != null)
              {
                if (type == SearchType.EXACT_MATCH &&
                       resString.equals(searchConstraint))
                {
                  keys.add(key);
                }
                else if (type == SearchType.CONTAINS_MATCH &&
                        (resString.indexOf((String)searchConstraint) != -1))
                {
                  keys.add(key);
                }
              }
            }
          }
        }
      }
      if (keys.size() == 0)
      {
        return Collections.emptySet();
      }
      else
      {
        return keys;
      }
    }
  }

  /**
   * Scans every trans-unit in the document for the first whose key equals the given key, and
   * returns null if there is none. With duplicate keys this finds the first unit, while parseFile
   * keeps the last one in the cache.
   */
  private Node getNodeForKey(Document document, String key)
  {
    Node retval = null;
    NodeList nodeList = XliffResourceBundleUtils.getTransUnitNodes(document);
    if (nodeList != null)
    {
      int numNodes = nodeList.getLength();
    
      for (int i=0; i<numNodes; i++)
      {
        Node node = nodeList.item(i); 
        String keyVal =
          XliffResourceBundleUtils.getKey((Element)node);
                    
        if ((keyVal != null) && keyVal.equals(key))
        {
          retval = node;
          break;
        }
      }
    }
    return retval;
  }

  /**
   * Keeps the trans-unit's note in step with the metadata, and null metadata removes any note.
   * Otherwise the "note" value is used. If it has no length and the map is non-empty, all values
   * are joined without separators in the map's iteration order: {note:"", a:"x"} gives "x". A
   * resulting empty note removes the element. Otherwise the existing note's text is replaced or a
   * new note is appended.
   */
  private void addMetadata(final Element transUnitElement,
                           Map<String,String> metadata,
                           final Document document)
  {
    if (metadata != null)
    {
      String noteString = metadata.get("note");
      if (!ModelUtil.hasLength(noteString) && (metadata.size() > 0))
      {
        // no explicit note, build one from the metadata values
        Set entrySet = metadata.entrySet();
        
        Iterator iterator = entrySet.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext())
        {
          Map.Entry mapEntry = (Map.Entry)iterator.next();
          sb.append(mapEntry.getValue());
        }
        noteString = sb.toString();
      }

      Node noteNode =
        XliffResourceBundleUtils.getNoteNode(transUnitElement);
      
      if ((noteString != null) && (noteString.length() > 0))
      {
        if (noteNode == null)
        {
          // setup note node
          Element noteElement =
            XliffResourceBundleUtils.createNoteElement(document);
          noteElement.setTextContent(noteString);
          transUnitElement.appendChild(noteElement);
        }
        else
        {
          noteNode.setTextContent(noteString);
        }
      }
      else
      {
        if (noteNode != null)
        {
          transUnitElement.removeChild(noteNode);
        }
      }
    }
    else
    {
      Node noteNode = XliffResourceBundleUtils.getNoteNode(transUnitElement);
      if (noteNode != null)
      {
        transUnitElement.removeChild(noteNode);
      }
    }
  }

  /**
   * Fills the cache only when reparse is true or the cache is empty, clearing it first and reading
   * the document under the model's read lock. Each element with a non-null key stores its source
   * string, plus its metadata only when a source element exists. A later trans-unit with the same
   * key overwrites an earlier one.
   */
  private void parseFile(boolean reparse)
  {
    synchronized(_keyDataMap)
    {
      if (reparse || (_keyDataMap.size() == 0))
      {
        _keyDataMap.clear();
        XmlModel model = getXmlModel();
  
        try
        {
          model.acquireReadLock();
          Document document = model.getDocument();
          NodeList nodeList = XliffResourceBundleUtils.getTransUnitNodes(document);
          if (nodeList != null)
          {
            int numNodes = nodeList.getLength();
            
            for (int i=0; i<numNodes; i++)
            {
              Node node = nodeList.item(i);
              if (node instanceof Element)
              {
                String key = XliffResourceBundleUtils.getKey((Element)node);
                if (key != null)
                {
                  String value = XliffResourceBundleUtils.getSourceString(node);
                  Node sourceNode =
                    XliffResourceBundleUtils.getSourceNode(node);
                  Map<String, String> metadata = null;
                    
                  if (sourceNode == null)
                  {
                    metadata = null;
                  }
                  else
                  {                  
                    metadata =
                      XliffResourceBundleUtils.getMetadata((Element)node);
                  }
                  _keyDataMap.put(key, new ResourceBundleWrapper.KeyInfo(value, metadata));
                } 
              }
            }
          }
        }
        finally
        {
          model.releaseReadLock();
        }
      }
    }
  }
}
