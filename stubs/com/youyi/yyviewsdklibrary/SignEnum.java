// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    telvalix
}
