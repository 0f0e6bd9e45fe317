// Stand-in for Expo's Record: a class whose @Field properties are filled from a JavaScript object.
package expo.modules.kotlin.records

interface Record
