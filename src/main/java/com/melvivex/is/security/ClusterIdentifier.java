/*
 * Value object naming a cluster by a level code and a key; it also serves as the Comparator for
 * the TreeMap of cluster permissions. The public constructor trims the level, upper-cases it and
 * checks it against ten accepted codes. compare orders entries by the level string and then by the
 * key, so every key of one level can be taken as a subMap bounded by very low and very high keys.
 * getClusterLevelOrd maps each code to a separate numeric ordinal.
 */
package com.melvivex.is.security;

import java.util.Comparator;

public class ClusterIdentifier implements Comparator
{
  private String clusterLevel;
  private String clusterLevelKey;

  /**
   * Leaves both fields null, so an instance made this way can act as a comparator but not as a map
   * key.
   */
  ClusterIdentifier()
  {
  }

  public ClusterIdentifier(String aClusterLevel, String aClusterLevelKey)
  {
    setClusterLevel(aClusterLevel);
    setClusterLevelKey(aClusterLevelKey);
  }

  public String getClusterLevel()
  {
    return (clusterLevel);
  }

  private void setClusterLevel(String aClusterLevel)
  {
    // Example: " dpt " becomes "DPT"; a null level throws NullPointerException.
    aClusterLevel = aClusterLevel.trim().toUpperCase();
    if (aClusterLevel.equals("CO") || aClusterLevel.equals("GMA")
        || aClusterLevel.equals("DMA") || aClusterLevel.equals("DPT")
        || aClusterLevel.equals("MCL") || aClusterLevel.equals("SCL")
        || aClusterLevel.equals("GRP") || aClusterLevel.equals("VND")
        || aClusterLevel.equals("VST") || aClusterLevel.equals("ITM"))
    {
      clusterLevel = aClusterLevel;
    }
    else
    {
      throw new IllegalArgumentException("Invalid Cluster Code: ["
                                         + aClusterLevel + "]");
    }
  }

  /**
   * Retrieve the ordinal of this cluster level.
   *
   * @return int
   * @throws MelvivexSecurityException
   */
  public int getClusterLevelOrd() throws MelvivexSecurityException
  {
    return (getClusterLevelOrd(clusterLevel));
  }

  /**
   * Returns the ordinal of the given cluster level.
   *
   * @param aClusterLevel
   * @return int
   * @throws MelvivexSecurityException
   */
  public static int getClusterLevelOrd(String aClusterLevel)
      throws MelvivexSecurityException
  {
    // The ordinals differ from the order used by compare, which sorts level strings
    // alphabetically. GMA (20) sorts after DPT (40) there, VND (51) falls between MCL and SCL, and
    // VST (71) falls between GRP and ITM.
    aClusterLevel = aClusterLevel.trim().toUpperCase();
    if (aClusterLevel.equals("CO"))
    {
      return (10);
    }
    if (aClusterLevel.equals("GMA"))
    {
      return (20);
    }
    if (aClusterLevel.equals("DMA"))
    {
      return (30);
    }
    if (aClusterLevel.equals("DPT"))
    {
      return (40);
    }
    if (aClusterLevel.equals("MCL"))
    {
      return (50);
    }
    if (aClusterLevel.equals("VND"))
    {
      return (51);
    }
    if (aClusterLevel.equals("SCL"))
    {
      return (60);
    }
    if (aClusterLevel.equals("GRP"))
    {
      return (70);
    }
    if (aClusterLevel.equals("VST"))
    {
      return (71);
    }
    if (aClusterLevel.equals("ITM"))
    {
      return (80);
    }
    // An unknown code here throws the checked security exception, whereas setClusterLevel throws
    // IllegalArgumentException.
    throw new MelvivexSecurityException("Unknown ordinal for cluster level: "
                                     + aClusterLevel);
  }

  public String getClusterLevelKey()
  {
    return (clusterLevelKey);
  }

  private void setClusterLevelKey(String aClusterLevelKey)
  {
    this.clusterLevelKey = aClusterLevelKey;
  }

  /**
   * The default implementation just checks the cluster levels and cluster level
   * keys against each other. This method is used as an automatic sort method
   * for the TreeMap that collects cluster permissions.
   *
   * @param aClusterIdentifier
   * @param anotherClusterIdentifier
   * @return int
   */
  public int compare(Object aClusterIdentifier,
                     Object anotherClusterIdentifier)
  {
    ClusterIdentifier cluster = (ClusterIdentifier) aClusterIdentifier;
    ClusterIdentifier anotherCluster = (ClusterIdentifier) anotherClusterIdentifier;

    // Both differences are computed before the level decides, so a null key throws even when the
    // levels differ. Example: (DPT,"A") against (DPT,"B") gives c1 = 0 and returns the negative
    // c2.
    int c1 = cluster.getClusterLevel()
        .compareTo(anotherCluster.getClusterLevel());
    int c2 = cluster.getClusterLevelKey()
        .compareTo(anotherCluster.getClusterLevelKey());
    if (c1 != 0)
    {
      return c1;
    }
    else
    {
      return c2;
    }
  }

  public boolean equals(Object aClusterIdentifier)
  {
    if (aClusterIdentifier instanceof ClusterIdentifier)
    {
      ClusterIdentifier anotherCluster = (ClusterIdentifier) aClusterIdentifier;
      // A null key or level on the other object throws NullPointerException, while nulls on this
      // object simply give false.
      if (anotherCluster.getClusterLevelKey().equals(this.getClusterLevelKey())
          && anotherCluster.getClusterLevel().equals(this.getClusterLevel()))
      {
        return (true);
      }
    }
    // default
    return (false);
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append("ClusterIdentifier={Level=[");
    s.append(this.getClusterLevel());
    s.append("] Key=[");
    s.append(this.getClusterLevelKey());
    s.append("]}");
    return (s.toString());
  }
}
